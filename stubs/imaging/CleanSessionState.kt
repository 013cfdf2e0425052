// Stand-in for the SVGA player's bitmap decoder base (not served here): decodes at the requested size, sampling down when both sizes are set.
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory

abstract class CleanSessionState {
    abstract fun decode(data: Any, options: BitmapFactory.Options): Bitmap?

    fun decode(reqWidth: Int, reqHeight: Int, data: Any): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        if (reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true
            decode(data, options)
            var sample = 1
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2
            }
            options.inSampleSize = sample
            options.inJustDecodeBounds = false
        }
        return decode(data, options)
    }
}
