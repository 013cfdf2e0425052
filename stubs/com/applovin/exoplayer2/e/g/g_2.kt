// Stand-in for an AppLovin-bundled ExoPlayer extractor factory (not served here): no extractors.
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2

object g_2 {
    @JvmStatic
    fun b(): Array<h_2> = emptyArray()
}
