// Stand-in for AppLovin's bundled ExoPlayer FlacStreamMetadata (not served here): no stream, sample 0.
package com.applovin.exoplayer2.e

class p_2 {
    fun an(timeUs: Long): Long = 0L
}
