// Stand-in for an ExoPlayer (bundled in AppLovin) internal format (not served here): holds nothing.
package com.applovin.exoplayer2

class v_2
