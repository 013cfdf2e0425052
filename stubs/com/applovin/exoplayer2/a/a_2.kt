// Stand-in for AppLovin's bundled ExoPlayer AnalyticsCollector (not served here): no listener hears any event.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an

/**
 * Each of these static methods has an empty body, so a call reaches no listener and changes no
 * state.
 */
class a_2 {
    companion object {
        @JvmStatic
        fun L(eventTime: b_2.a_2, value: com.applovin.exoplayer2.m.o_2, listener: b_2) {
        }

        @JvmStatic
        fun g(eventTime: b_2.a_2, value: ak, listener: b_2) {
        }

        @JvmStatic
        fun W(eventTime: b_2.a_2, value: am, listener: b_2) {
        }

        @JvmStatic
        fun V(eventTime: b_2.a_2, value: com.applovin.exoplayer2.h.m_2, listener: b_2) {
        }

        @JvmStatic
        fun S(eventTime: b_2.a_2, value: com.applovin.exoplayer2.g.a_2, listener: b_2) {
        }

        @JvmStatic
        fun A(eventTime: b_2.a_2, value: ac_2, listener: b_2) {
        }

        @JvmStatic
        fun u(eventTime: b_2.a_2, value: an.a_2, listener: b_2) {
        }

        @JvmStatic
        fun q(collector: a_2, player: an, listener: b_2, flags: com.applovin.exoplayer2.l.m_2) {
        }

        @JvmStatic
        fun s(listener: b_2, flags: com.applovin.exoplayer2.l.m_2) {
        }
    }
}
