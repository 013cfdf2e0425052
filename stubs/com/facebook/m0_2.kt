// Stand-in for the Facebook SDK settings facade (FacebookSdk, not served here): automatic app-event logging is off.
package com.facebook

object m0_2 {
    /** Whether automatic app-event logging is on; never, as no Facebook SDK runs here. */
    @JvmStatic
    fun c(): Boolean = false
}
