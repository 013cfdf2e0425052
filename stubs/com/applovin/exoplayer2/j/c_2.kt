// Stand-in for an ExoPlayer (bundled in AppLovin) internal track-selection ordering (not served here): every pair compares equal.
package com.applovin.exoplayer2.j

object c_2 {
    @JvmStatic
    fun c(a: Int?, b: Int?): Int = 0

    @JvmStatic
    fun d(a: Int?, b: Int?): Int = 0
}
