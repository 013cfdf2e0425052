// Stand-in for Facebook app-events on-device event models (not served here): starting it does nothing.
package modeling

object ModelManager {
    @JvmField
    var enabled = false

    @JvmStatic
    fun start() {
    }
}
