// Stand-in for AppLovin's bundled ExoPlayer ListenerSet (not served here): only its event types.
package com.applovin.exoplayer2.l

class p_2 {
    fun interface a_2<T> {
        fun invoke(listener: T)
    }

    fun interface b_2<T> {
        fun invoke(listener: T, flags: m_2)
    }
}
