// Stand-in for AppLovin's bundled ExoPlayer Id3Decoder (not served here): the frame predicate type; no frame is wanted.
package com.applovin.exoplayer2.g.e

class g_2 {
    interface a_2 {
        fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }

    companion object {
        @JvmStatic
        fun d(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = false
    }
}
