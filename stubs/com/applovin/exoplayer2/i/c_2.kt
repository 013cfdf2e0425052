// Stand-in for AppLovin's bundled ExoPlayer SimpleSubtitleDecoder (not served here): releasing a buffer does nothing.
package com.applovin.exoplayer2.i

class c_2 {
    companion object {
        @JvmStatic
        fun a(decoder: c_2, buffer: k_2) {
        }
    }
}
