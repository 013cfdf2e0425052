// Stand-in for an ExoPlayer (bundled in AppLovin) internal metadata entry (not served here): every pair compares equal.
package com.applovin.exoplayer2.g.f

class c_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun b(a: a_2?, b: a_2?): Int = 0
        }
    }
}
