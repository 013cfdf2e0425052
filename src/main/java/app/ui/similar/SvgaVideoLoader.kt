/*
 * Runs once an SVGA movie has been parsed, putting it on the given view as a drawable with the
 * configured loop count and starting playback; every mode value runs the same steps.
 */
package app.ui.similar

import com.opensource.svgaplayer.SVGAImageView
import svga.ParseCallback
import svga.SvgaDrawable
import svga.SvgaMovie

/**
 * SVGA 解析完成后，将动画设置到视图并开始播放
 */
class SvgaVideoLoader(
    private val view: SVGAImageView,
    val loops: Int,
    private val mode: Int
) : ParseCallback {
    override fun onComplete(videoItem: SvgaMovie) {
        when (mode) {
            0 -> {
                val drawable = SvgaDrawable(videoItem)
                view.setImageDrawable(drawable)
                view.loops = loops
                // Leaves the drawable on the view once playback stops, instead of clearing it.
                view.clearsAfterStop = false
                view.startAnimation()
            }

            else -> {
                val drawable = SvgaDrawable( videoItem )
                view.setImageDrawable( drawable )
                view.loops = loops
                view.clearsAfterStop = false
                view.startAnimation()
            }
        }
    }
}
