// Stand-in for AppLovin's bundled ExoPlayer DecoderOutputBuffer (not served here): holds nothing.
package com.applovin.exoplayer2.c

open class i {
    fun interface a_2<T> {
        fun releaseOutputBuffer(buffer: T)
    }
}
