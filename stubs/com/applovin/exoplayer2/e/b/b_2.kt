// Stand-in for an AppLovin-bundled ExoPlayer extractor factory (not served here): no extractors.
package com.applovin.exoplayer2.e.b

import com.applovin.exoplayer2.e.h_2

object b_2 {
    @JvmStatic
    fun a(): Array<h_2> = emptyArray()
}
