// Stand-in for AppLovin's bundled ExoPlayer Player (not served here): the player and its commands types only.
package com.applovin.exoplayer2

interface an {
    class a_2
}
