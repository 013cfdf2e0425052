/*
 * Keeps the two zoom views in step: on a zoom change, one view copies the other's zoom. Types 0
 * and 2 make the compressed view follow the origin, and 1 and any other value make the origin
 * follow the compressed.
 */
package app.imagecompress

import com.ortiz.touchview.TouchImageView
import databinding.MainFragmentBinding
import zoom.OnZoomListener

class TouchZoomSyncListener(
    private val binding: MainFragmentBinding,
    private val type: Int
) : OnZoomListener {

    override fun onZoomChanged() {
        when (type) {
            0 -> (binding.compressedImage as TouchImageView).setZoom(binding.originImage as TouchImageView)
            1 -> (binding.originImage as TouchImageView).setZoom(binding.compressedImage as TouchImageView)
            2 -> (binding.compressedImage as TouchImageView).setZoom(binding.originImage as TouchImageView)
            else -> (binding.originImage as TouchImageView).setZoom(binding.compressedImage as TouchImageView)
        }
    }

}
