// Stand-in for AppLovin's bundled ExoPlayer VideoFrameReleaseHelper (not served here): a display change is ignored.
package com.applovin.exoplayer2.m

import android.view.Display

class m_2 {
    class b_2 {
        fun interface a_2 {
            fun onDefaultDisplayChanged(display: Display?)
        }
    }

    companion object {
        @JvmStatic
        fun a(helper: m_2, display: Display?) {
        }
    }
}
