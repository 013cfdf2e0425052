// Stand-in for an ExoPlayer (bundled in AppLovin) internal track comparator (not served here): every pair compares equal.
package com.applovin.exoplayer2.j

import com.applovin.exoplayer2.v_2

object b_2 {
    @JvmStatic
    fun a(a: v_2?, b: v_2?): Int = 0
}
