// Stand-in for the SVGA player's SVGAImageView (not served here): a plain ImageView that draws nothing and reports each started animation finished at once.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView : ImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Times to play; 0 means forever. */
    var loops: Int = 0

    /** Whether the view is cleared when the animation stops. */
    var clearsAfterStop: Boolean = true

    var callback: SVGACallback? = null

    var isAnimating: Boolean = false
        private set

    private var videoItem: SVGAVideoEntity? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        this.videoItem = videoItem
    }

    /** Nothing is drawn: the animation finishes as soon as it starts. */
    fun startAnimation() {
        isAnimating = true
        callback?.onStep(0, 1.0)
        stopAnimation(clearsAfterStop)
        callback?.onFinished()
    }

    fun stopAnimation(clear: Boolean) {
        isAnimating = false
        if (clear) {
            setImageDrawable(null)
        }
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    /** Stops and drops the loaded animation. */
    fun clear() {
        stopAnimation(true)
        videoItem = null
    }

    companion object {
        /** The player's shared animation flag, read by animator listeners. */
        @JvmField
        var m: Boolean = false

        /** The end of [view]'s animator: stops the animation. */
        @JvmStatic
        fun b(view: SVGAImageView) {
            view.stopAnimation()
        }
    }
}
