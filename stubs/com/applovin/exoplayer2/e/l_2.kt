// Stand-in for AppLovin's bundled ExoPlayer ExtractorsFactory (not served here): the factory type.
package com.applovin.exoplayer2.e

import android.net.Uri

interface l_2 {
    fun createExtractors(): Array<h_2>

    fun a(uri: Uri, map: Map<*, *>?): Array<h_2>
}
