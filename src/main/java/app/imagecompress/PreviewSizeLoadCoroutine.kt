/*
 * Fills the compression preview with two bundled raw images. The sizes of the origin and
 * compressed resources are read on the IO dispatcher and shown as formatted text. The bitmaps are
 * then loaded through the fragment's Glide manager, and the two zoom views are linked so that a
 * zoom change on either is copied to the other. Finally both badges are hidden.
 */
package app.imagecompress

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.FileSizeFormatter
import com.bumptech.glide.RequestManager
import com.ortiz.touchview.TouchImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionPreviewFragment
import databinding.MainFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewSizeLoadCoroutine(
    private val fragment: ImageCompressionPreviewFragment,
    private val binding: MainFragmentBinding
) {

    suspend fun load() {
        val fragment = fragment
        // The two reads run one after the other; the second starts only after the first finishes.
        val originSize = withContext(Dispatchers.IO) {
            PreviewRawResourceSizeLoader(fragment, R.raw.origin).load()
        }
        val compressedSize = withContext(Dispatchers.IO) {
            PreviewRawResourceSizeLoader(fragment, R.raw.compressed).load()
        }
        // Once withContext returns, the remaining view work runs back on the caller's dispatcher,
        // not on IO.
        val binding = binding
        (binding.originSizeText as TextView).text =
            fragment.getString(
                R.string.photo_origin_size,
                FileSizeFormatter.format(originSize)
            )
        // Type 2 sends the bitmap to the origin view, and type 3 below sends it to the compressed
        // view.
        val originCallback = BitmapLoadCallback(binding, 2)
        val originRequest = (fragment.glide.value as RequestManager)
            .asBitmap()
            .load(R.raw.origin)
        originRequest.into(
            GlideLoadCallback(1, originCallback)
        )
        (binding.compressedSizeText as TextView).text =
            fragment.getString(
                R.string.photo_compressed_size,
                FileSizeFormatter.format(compressedSize)
            )
        val compressedCallback = BitmapLoadCallback(binding, 3)
        val compressedRequest = (fragment.glide.value as RequestManager)
            .asBitmap()
            .load(R.raw.compressed)
        compressedRequest.into(
            GlideLoadCallback(1, compressedCallback)
        )
        (binding.originImage as TouchImageView).setOnTouchImageViewListener(
            TouchZoomSyncListener(binding, 2)
        )
        (binding.compressedImage as TouchImageView).setOnTouchImageViewListener(
            TouchZoomSyncListener(binding, 3)
        )
        (binding.originBadge as ImageView).visibility = View.GONE
        (binding.compressedBadge as ImageView).visibility = View.GONE
    }

    /** The preview page's call form of [load]. */
    suspend fun run() = load()
}
