package zoom

import com.ortiz.touchview.OnTouchImageViewListener

/**
 * The image compression preview's zoom listener: each move or zoom of one pane is reported as
 * [onZoomChanged], where the other pane follows.
 */
interface OnZoomListener : OnTouchImageViewListener {
    fun onZoomChanged()

    override fun onMove() = onZoomChanged()
}
