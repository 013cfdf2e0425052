// Stand-in for an AppLovin-bundled ExoPlayer bundleable value (not served here): holds nothing.
package com.applovin.exoplayer2.b

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class d_2 : g_2 {
    companion object {
        @JvmStatic
        fun a(bundle: Bundle): d_2 = d_2()
    }
}
