// Stand-in for the Facebook SDK's settings holder (not served here): automatic event logging is off.
package com.facebook

object m0_2 {
    @JvmStatic
    fun c(): Boolean = false
}
