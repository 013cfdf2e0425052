// Stand-in for Facebook SDK FeatureManager.Callback (not served here): the callback type only.
package com.facebook.internal

fun interface n_2 {
    fun e(enabled: Boolean)
}
