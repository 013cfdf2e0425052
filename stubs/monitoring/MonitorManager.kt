// Stand-in for Facebook app-events monitoring (not served here): starting it does nothing.
package monitoring

import java.util.concurrent.atomic.AtomicBoolean

object MonitorManager {
    @JvmField
    val enabled = AtomicBoolean(false)

    @JvmStatic
    fun start() {
    }
}
