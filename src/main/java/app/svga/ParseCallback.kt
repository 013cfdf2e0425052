package app.svga

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Receives a parsed SVGA movie for a view. Kind 1 puts the movie on the view and starts it; a
 * failed parse leaves the view as it is.
 */
class ParseCallback(private val view: SVGAImageView, private val kind: Int) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        when (kind) {
            1 -> {
                view.setVideoItem(videoItem)
                view.startAnimation()
            }
        }
    }

    override fun onError() {
    }
}
