// Stand-in for AppLovin's bundled ExoPlayer VideoSize (not served here): holds nothing.
package com.applovin.exoplayer2.m

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class o_2 : g_2 {
    companion object {
        @JvmStatic
        fun a(bundle: Bundle): o_2 = o_2()
    }
}
