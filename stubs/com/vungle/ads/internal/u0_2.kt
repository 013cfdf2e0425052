// Stand-in for Vungle's impression listener (not served here): the listener type only.
package com.vungle.ads.internal

import android.view.View

fun interface u0_2 {
    fun onImpression(view: View?)
}
