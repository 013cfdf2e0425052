// Stand-in for Facebook app-events event tracking (not served here): starting it does nothing.
package tracking

object TrackingManager {
    @JvmField
    var enabled = false

    @JvmStatic
    fun start() {
    }
}
