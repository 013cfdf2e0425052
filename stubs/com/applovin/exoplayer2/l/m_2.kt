// Stand-in for AppLovin's bundled ExoPlayer FlagSet (not served here): no flags.
package com.applovin.exoplayer2.l

class m_2
