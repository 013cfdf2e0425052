/*
 * Shows the guide screen's example sizes: it measures the origin and compressed raw resources on
 * Dispatchers.IO, sets each formatted size text, then puts the saved percentage into the tip text.
 */
package app.imagecompress

import analytics.FileSizeFormatter
import android.widget.TextView
import databinding.MainFragmentBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionGuideFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompressSizeUpdateCoroutine(private val fragment: ImageCompressionGuideFragment, private val binding: MainFragmentBinding) {
    suspend fun run() {
        // Cập nhật kích thước ảnh gốc
        val originSize = withContext(Dispatchers.IO) {
            GuideRawResourceSizeLoader(fragment, R.raw.origin).run()
        }
        (binding.originalSizeText as TextView).setText(FileSizeFormatter.format(originSize).toString())
        // Cập nhật kích thước ảnh đã nén
        val compressedSize = withContext(Dispatchers.IO) {
            GuideRawResourceSizeLoader(fragment, R.raw.compressed).run()
        }
        (binding.compressedSizeText as TextView).setText(FileSizeFormatter.format(compressedSize).toString())
        // Long integer math truncates, so 1000 and 350 bytes give 650 * 100 / 1000 = 65; an origin
        // size of 0 throws ArithmeticException.
        val savedPercent = ((originSize - compressedSize) * 100 / originSize)
        (binding.tipText as TextView).setText(fragment.getString(R.string.compress_tip, "$savedPercent%"))
    }
}
