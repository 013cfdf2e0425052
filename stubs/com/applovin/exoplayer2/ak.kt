// Stand-in for a value of AppLovin's bundled ExoPlayer (not served here): holds nothing.
package com.applovin.exoplayer2

class ak
