/*
 * Puts a loaded bitmap into one of the two zoomable image views, choosing the view by type.
 */
package app.imagecompress

import android.graphics.Bitmap
import com.ortiz.touchview.TouchImageView
import databinding.MainFragmentBinding

class BitmapLoadCallback(
    private val binding: MainFragmentBinding,
    private val type: Int
) : (Bitmap) -> Unit {

    override fun invoke(value: Bitmap) {
        // Types 0 and 2 fill the origin view, while 1 and every other value fill the compressed
        // view.
        when (type) {
            0 -> (binding.originImage as TouchImageView).setImageBitmap(value)
            1 -> (binding.compressedImage as TouchImageView).setImageBitmap(value)
            2 -> (binding.originImage as TouchImageView).setImageBitmap(value)
            else -> (binding.compressedImage as TouchImageView).setImageBitmap(value)
        }
    }

}
