// Stand-in for AppLovin's bundled ExoPlayer Metadata (not served here): holds nothing.
package com.applovin.exoplayer2.g

class a_2
