// Stand-in for AppLovin's bundled ExoPlayer SubtitleOutputBuffer (not served here): holds nothing.
package com.applovin.exoplayer2.i

open class k_2 : com.applovin.exoplayer2.c.i()
