// Stand-in for AppLovin's bundled ExoPlayer Bundleable (not served here): the type and its creator type.
package com.applovin.exoplayer2

import android.os.Bundle

interface g_2 {
    interface a_2 {
        fun fromBundle(bundle: Bundle): g_2
    }
}
