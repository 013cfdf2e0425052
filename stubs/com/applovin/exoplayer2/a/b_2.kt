// Stand-in for AppLovin's bundled ExoPlayer AnalyticsListener (not served here): the listener and event-time types only.
package com.applovin.exoplayer2.a

interface b_2 {
    class a_2
}
