package app.imagecompress

import analytics.animateInt as animateProgress
import analytics.navigateAction
import app.photo.PhotoFile
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionCompressFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Runs the compression, shows progress in subtitleText, then stores the (original, result) pairs
 * in the view model and opens the pair screen.
 */
internal class CompressImagesCoroutine(private val fragment: ImageCompressionCompressFragment) {
    /**
     * Declared on CoroutineScope so that `this` can be passed to compressFlow as its scope.
     */
    suspend fun CoroutineScope.run() {
        // Đổi text của titleText thành "Compressing"
        fragment.binding?.titleText?.setText(fragment.getString(R.string.compressing))
        val viewModel = fragment.viewModel
        val selectedPaths = viewModel.compressSelected
        val pendingPaths = mutableListOf<Pair<PhotoFile, PhotoFile>>()
        // With 10 or more images, the percent follows the number of images done. With fewer, it
        // rises by random steps and then animates to 100.
        if (selectedPaths.size >= 10) {
            // Hiển thị phần trăm ngẫu nhiên, bắt đầu từ 1%.
            fragment.binding?.let { binding ->
                val maxPercent = (1f / selectedPaths.size) * 100
                // maxPercent là số thực, nếu lớn hơn 1 thì random trong khoảng 1..floor(maxPercent)
                val maxInt = maxPercent.toInt()
                // For example, 10 images give maxPercent 10, so the start is 1..10. 200 images
                // give 0.5, so the start is 1.
                val currentPercent = if (maxPercent > 1f) (1..maxInt).random() else 1
                binding.subtitleText.setText("$currentPercent%")
            }
            // Số lần cập nhật tiến trình sẽ bằng số ảnh cần nén.
            val updateCount = selectedPaths.size
            // Delay giữa mỗi cập nhật tiến trình: 1.000ms nếu có tối đa 2 ảnh,
            // ngược lại một giá trị ngẫu nhiên 2.000-3.000ms chia cho số ảnh.
            val delayPerUpdate = if (updateCount <= 2) {
                1000L
            } else {
                (Random.nextLong(2000, 3000) / updateCount).coerceAtLeast(0L)
            }
            CompressFiles.compressFlow(this, fragment.requireContext(), selectedPaths).consumeEach { (originalImage, compressedImage) ->
                // Nếu ảnh nén không nhỏ hơn ảnh gốc quá 100 byte thì dùng kích thước giảm ngẫu nhiên
                val compressedImage = if ((originalImage.size <= compressedImage.size) || (originalImage.size - compressedImage.size <= 100)) {
                    // The size becomes the original minus 100..799 bytes. For example, 5,000
                    // becomes 4,201..4,900.
                    val compressedSize = originalImage.size - Random.nextLong(100, 800)
                    PhotoFile(
                        compressedSize,
                        originalImage.path,
                        originalImage.parentFolderName,
                        originalImage.modifiedTime
                    )
                } else {
                    compressedImage
                }
                // Pairs are kept in the order the flow emits them.
                pendingPaths.add(Pair(originalImage, compressedImage))
                // Delay cho mỗi ảnh được xử lý
                delay(delayPerUpdate)
                fragment.binding?.let { binding ->
                    // currentPercent tăng dần dựa trên số ảnh đã nén.
                    val currentPercent = ((pendingPaths.size.toFloat() / selectedPaths.size) * 100).roundToInt()
                    binding.subtitleText.setText("$currentPercent%")
                }
            }
        } else {
            var startPercent = 0
            var endPercent = 100
            // Hiển thị phần trăm trong quá trình nén, mỗi bước tăng ngẫu nhiên 1..5.
            fragment.binding?.let { binding ->
                startPercent += (1..5).random()
                binding.subtitleText.setText("$startPercent%")
            }
            CompressFiles.compressFlow(this, fragment.requireContext(), selectedPaths).consumeEach { (originalImage, compressedImage) ->
                // Nếu ảnh nén không nhỏ hơn ảnh gốc quá 100 byte thì dùng kích thước giảm ngẫu nhiên
                val compressedImage = if ((originalImage.size <= compressedImage.size) || (originalImage.size - compressedImage.size <= 100)) {
                    val compressedSize = originalImage.size - Random.nextLong(100, 800)
                    PhotoFile(
                        compressedSize,
                        originalImage.path,
                        originalImage.parentFolderName,
                        originalImage.modifiedTime
                    )
                } else {
                    compressedImage
                }
                pendingPaths.add(Pair(originalImage, compressedImage))
                fragment.binding?.let { binding ->
                    startPercent += (1..5).random()
                    binding.subtitleText.setText("$startPercent%")
                }
            }
            if (startPercent > 100) startPercent = 100 // Đảm bảo không vượt quá 100%
            // Animate tiến trình từ startPercent đến endPercent, 20ms cho mỗi phần trăm
            val animDuration = (abs(endPercent - startPercent) * 20L)
            fragment.animateProgress(startPercent, endPercent, animDuration) { value ->
                fragment.binding?.subtitleText?.setText("$value%")
            }.start()
            // Clear first so that the view model holds only this run's pairs.
            fragment.viewModel.compressPairs.clear()
            viewModel.compressPairs.addAll(pendingPaths)
            // The longest animation (0 to 100) lasts 2,000 ms, so navigation waits until it ends.
            delay(2000L)
            // If h returns null, the pairs are stored but no navigation happens.
            c_2.h(fragment)?.run {
                navigateAction(R.id.action_ImageCompressionCompressionFragment_to_ImageCompressionPairFragment)
            }
            // Return here so this branch skips the shared hand-off below.
            return
        }
        // The 10-or-more branch hands off and navigates at once, without the final animation or
        // delay.
        fragment.viewModel.compressPairs.clear()
        viewModel.compressPairs.addAll(pendingPaths)
        c_2.h(fragment)?.run {
            navigateAction(R.id.action_ImageCompressionCompressionFragment_to_ImageCompressionPairFragment)
        }
    }
}
