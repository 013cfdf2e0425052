// Stand-in for AppLovin's bundled ExoPlayer Extractor (not served here): the type only.
package com.applovin.exoplayer2.e

interface h_2
