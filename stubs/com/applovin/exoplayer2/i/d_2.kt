// Stand-in for AppLovin's bundled ExoPlayer cues decoder (not served here): releasing a buffer does nothing.
package com.applovin.exoplayer2.i

class d_2 {
    fun releaseOutputBuffer(buffer: k_2) {
    }
}
