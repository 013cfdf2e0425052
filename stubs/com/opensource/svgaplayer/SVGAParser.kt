// Stand-in for the SVGA player's SVGAParser (not served here): parses nothing; every decode completes at once, on the main thread, with an empty movie.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.InputStream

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

    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean, alias: String?) {
        if (closeInputStream) inputStream.close()
        Handler(Looper.getMainLooper()).post {
            callback?.onComplete(SVGAVideoEntity())
        }
    }

    companion object {
        /** Reports a failed parse or download to the callback, on the main thread. */
        fun notifyError(error: Exception, callback: ParseCompletion?, alias: String?) {
            Handler(Looper.getMainLooper()).post {
                callback?.onError()
            }
        }
    }
}
