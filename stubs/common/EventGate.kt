// Stand-in for Facebook app-events automatic logging gate (not served here): holds the flag.
package common

import java.util.concurrent.atomic.AtomicBoolean

object EventGate {
    @JvmField
    val enabled = AtomicBoolean(false)
}
