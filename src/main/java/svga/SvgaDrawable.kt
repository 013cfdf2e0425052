package svga

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Shows a parsed SVGA movie in an ImageView: the movie's images, scaled to fit the view's bounds
 * (centred, keeping their aspect ratio), drawn in the order the movie holds them. Set [cleared] to
 * draw nothing (the view keeps the drawable but shows an empty frame).
 */
class SvgaDrawable(val videoItem: SvgaMovie) : Drawable() {
    var cleared = false
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val src = Rect()
    private val dst = Rect()

    override fun draw(canvas: Canvas) {
        if (cleared) return
        val area = bounds
        if (area.isEmpty) return
        for (bitmap in videoItem.bitmaps.values) {
            if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) continue
            val scale = minOf(area.width().toFloat() / bitmap.width, area.height().toFloat() / bitmap.height)
            val width = (bitmap.width * scale).toInt()
            val height = (bitmap.height * scale).toInt()
            src.set(0, 0, bitmap.width, bitmap.height)
            dst.set(
                area.centerX() - width / 2,
                area.centerY() - height / 2,
                area.centerX() - width / 2 + width,
                area.centerY() - height / 2 + height
            )
            canvas.drawBitmap(bitmap, src, dst, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
