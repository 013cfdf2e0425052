// Stand-in for Facebook FeatureManager (not served here): no feature is checked or enabled.
package com.facebook.internal

object s_2 {
    @JvmStatic
    fun c(callback: p_2) {
    }
}
