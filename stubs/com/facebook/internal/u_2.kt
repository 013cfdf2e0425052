// Stand-in for Facebook FetchedAppSettings (not served here): codeless events off, no restrictive parameters.
package com.facebook.internal

class u_2 {
    @JvmField
    val h: Boolean = false

    /** Restrictive data parameters (JSON text), none. */
    @JvmField
    val o: String? = null
}
