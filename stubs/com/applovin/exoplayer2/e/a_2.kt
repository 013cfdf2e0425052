// Stand-in for AppLovin's bundled ExoPlayer BinarySearchSeeker (not served here): only the timestamp converter type.
package com.applovin.exoplayer2.e

class a_2 {
    fun interface d_2 {
        fun timeUsToTargetTime(positionUs: Long): Long
    }
}
