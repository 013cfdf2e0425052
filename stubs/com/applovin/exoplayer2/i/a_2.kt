// Stand-in for an AppLovin-bundled ExoPlayer bundleable value (not served here): holds nothing.
package com.applovin.exoplayer2.i

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class a_2 : g_2 {
    companion object {
        @JvmStatic
        fun a(bundle: Bundle): a_2 = a_2()
    }
}
