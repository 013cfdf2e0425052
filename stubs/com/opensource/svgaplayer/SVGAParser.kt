// Stand-in for the SVGA player's SVGAParser (not served here): parses nothing; every decode completes at once, on the main thread, with an empty movie.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper

class SVGAParser(@Suppress("UNUSED_PARAMETER") context: Context) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        Handler(Looper.getMainLooper()).post {
            callback?.onComplete(SVGAVideoEntity())
        }
    }
}
