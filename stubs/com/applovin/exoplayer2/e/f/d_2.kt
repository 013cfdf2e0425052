// Stand-in for an AppLovin-bundled ExoPlayer extractor factory (not served here): no extractors.
package com.applovin.exoplayer2.e.f

import com.applovin.exoplayer2.e.h_2

object d_2 {
    @JvmStatic
    fun a(): Array<h_2> = emptyArray()

    /** The ID3 frame predicate the MP3 extractor needs: no frame is required. */
    @JvmStatic
    fun b(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = false
}
