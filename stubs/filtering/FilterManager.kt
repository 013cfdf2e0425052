// Stand-in for Facebook app-events event-name filter (not served here): starting it does nothing.
package filtering

object FilterManager {
    @JvmField
    var enabled = false

    @JvmStatic
    fun start() {
    }
}
