// Stand-in for Facebook FetchedAppSettingsManager (not served here): no settings are fetched.
package com.facebook.internal

import java.util.concurrent.ConcurrentLinkedQueue

object x_2 {
    /** Listeners waiting for the settings. */
    @JvmField
    val e = ConcurrentLinkedQueue<Any>()

    /** Loads the settings: nothing to load. */
    @JvmStatic
    fun d() {
    }

    /** The settings of an app id: none. */
    @JvmStatic
    fun h(appId: String?, forceRequery: Boolean): u_2? = null
}
