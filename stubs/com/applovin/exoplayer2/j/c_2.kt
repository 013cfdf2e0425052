// Stand-in for an ExoPlayer (bundled in AppLovin) internal track-selection ordering (not served here): every pair compares equal; its parameters and overrides hold nothing.
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

object c_2 {
    @JvmStatic
    fun c(a: Int?, b: Int?): Int = 0

    @JvmStatic
    fun d(a: Int?, b: Int?): Int = 0

    class c_3 : g_2 {
        companion object {
            @JvmStatic
            fun b(bundle: Bundle): c_3 = c_3()
        }
    }

    class e_2 : g_2 {
        companion object {
            @JvmStatic
            fun a(bundle: Bundle): e_2 = e_2()
        }
    }
}
