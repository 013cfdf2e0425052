// Stand-in for a lambda group of Google datatransport placed in AppLovin's ExoPlayer package (not served here): a row reader that reads nothing.
package com.applovin.exoplayer2.a

class o_2(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : y6.g_2<Any?, Any?> {
    override fun apply(t: Any?): Any? = null
}
