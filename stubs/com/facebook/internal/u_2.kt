// Stand-in for Facebook FetchedAppSettings (not served here): codeless events off.
package com.facebook.internal

class u_2 {
    @JvmField
    val h: Boolean = false
}
