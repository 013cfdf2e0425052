// Stand-in for an AppLovin-bundled ExoPlayer bundleable value (not served here): holds nothing.
package com.applovin.exoplayer2.m

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class b_2 : g_2 {
    companion object {
        @JvmStatic
        fun a(bundle: Bundle): b_2 = b_2()
    }
}
