// Stand-in for AppLovin's bundled ExoPlayer media load data (not served here): holds nothing.
package com.applovin.exoplayer2.h

class m_2
