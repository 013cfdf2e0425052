// Stand-in for an AppLovin-bundled ExoPlayer extractor factory (not served here): no extractors.
package com.applovin.exoplayer2.e.j

import com.applovin.exoplayer2.e.h_2

object a_2 {
    @JvmStatic
    fun a(): Array<h_2> = emptyArray()
}
