// Stand-in for a view of AppLovin's bundled ExoPlayer UI (not served here): an animation step changes nothing.
package com.applovin.exoplayer2.ui

import android.animation.ValueAnimator

class d_2 {
    companion object {
        @JvmStatic
        fun a(view: d_2, animator: ValueAnimator) {
        }
    }
}
