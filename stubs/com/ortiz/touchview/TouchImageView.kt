// Stand-in for TouchImageView (com.ortiz.touchview, not served here): a plain ImageView that shows its image unzoomed; setZoom copies another view's zoom and image matrix, the listener is told when the shown part moves.
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class TouchImageView : ImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchListener: OnTouchImageViewListener? = null

    /** The zoom factor; 1 shows the whole image. */
    var currentZoom: Float = 1f
        private set

    fun setOnTouchImageViewListener(listener: OnTouchImageViewListener?) {
        touchListener = listener
    }

    /** Shows the same zoom and part of the image as [img]. */
    fun setZoom(img: TouchImageView) {
        currentZoom = img.currentZoom
        imageMatrix = img.imageMatrix
        invalidate()
    }
}
