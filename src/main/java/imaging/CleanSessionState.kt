package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes a bitmap from some source (a subclass says which, in [decode] with options) no larger
 * than needed: the bounds are read first, then the image is decoded with the largest power-of-two
 * sample size that keeps it at least reqWidth x reqHeight (0 for either means full size).
 * Not the scans' session.CleanSessionState.
 */
abstract class CleanSessionState {
    abstract fun decode(data: Any, options: BitmapFactory.Options): Bitmap?

    fun decode(reqWidth: Int, reqHeight: Int, data: Any): Bitmap? {
        return try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inPreferredConfig = Bitmap.Config.RGB_565
            decode(data, options)
            options.inSampleSize = sampleSize(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            decode(data, options)
        } catch (e: OutOfMemoryError) {
            null
        } catch (e: Exception) {
            null
        }
    }

    private fun sampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        if (reqWidth <= 0 || reqHeight <= 0 || height <= 0 || width <= 0) return 1
        var sample = 1
        while (height / (sample * 2) >= reqHeight && width / (sample * 2) >= reqWidth) {
            sample *= 2
        }
        return sample
    }
}
