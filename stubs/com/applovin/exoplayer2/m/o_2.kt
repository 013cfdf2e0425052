// Stand-in for AppLovin's bundled ExoPlayer VideoSize (not served here): holds nothing.
package com.applovin.exoplayer2.m

class o_2
