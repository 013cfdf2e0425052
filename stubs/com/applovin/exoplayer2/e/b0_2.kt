// Stand-in for AppLovin's bundled ExoPlayer ExtractorsFactory defaults (not served here): the URI form asks the factory; the empty factory has no extractors.
package com.applovin.exoplayer2.e

import android.net.Uri

object b0_2 {
    @JvmStatic
    fun a(factory: l_2, uri: Uri, map: Map<*, *>?): Array<h_2> = factory.createExtractors()

    @JvmStatic
    fun b(): Array<h_2> = emptyArray()
}
