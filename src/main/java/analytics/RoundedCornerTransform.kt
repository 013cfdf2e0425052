/*
 * A Glide transformation that center-crops a bitmap, then redraws it into a pooled ARGB_8888
 * bitmap with rounded corners and, when a border color is set, a thin border. Radius, stroke width
 * and color live in the companion and are set again by each constructor call, so all instances
 * share them. Cache key, equality and hash rest on one fixed string, so Glide's caches treat every
 * instance as the same transformation.
 */
package analytics

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import java.security.MessageDigest

/**
 * Applies a rounded corner mask to a {@link Bitmap}.
 *
 */
class RoundedCornerTransform : com.bumptech.glide.load.resource.bitmap.CenterCrop() {
    companion object {
        var strokeWidth = 0F
        var radius = 0F
        var borderColor: String? = null
    }

    init {
        // Twelve density-independent pixels; e.g. at a density of 2.0 the radius is 24 px.
        radius = Resources.getSystem().displayMetrics.density * 12
        borderColor = "#0A000000"
        strokeWidth = App.appContext.resources.getDimension(R.dimen.margin_1dp)
    }
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("analytics.RoundedCornerTransform".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornerTransform

    override fun hashCode(): Int = "analytics.RoundedCornerTransform".hashCode()

    override fun transform(
        bitmapPool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val bitmap = super.transform(bitmapPool, toTransform, outWidth, outHeight)
        val width = (bitmap.width)
        val height = (bitmap.height)
        var roundCornerBMP: Bitmap? = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
        if (roundCornerBMP == null) {
            roundCornerBMP = Bitmap.createBitmap(
                bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(roundCornerBMP!!)

        // Bitmap面板
        val paint = Paint()
        // The shader paints the cropped bitmap's own pixels wherever a shape is filled, so drawing
        // the rounded shape copies the image clipped to it.
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true

        if (!TextUtils.isEmpty(borderColor)) {
            // 描边画笔
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.color = Color.parseColor(borderColor)
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = strokeWidth

            val right = bitmap.width.toFloat()
            val bottom = bitmap.height.toFloat()

            // 描边偏移
            val borderOffset = strokeWidth / 2
            // Insetting by half the stroke keeps the whole border line inside the bitmap; e.g.
            // with a 2 px stroke the rect runs from 1 to width - 1.
            val content = RectF(
                borderOffset,
                borderOffset,
                right - borderOffset,
                bottom - borderOffset
            )

            val path = Path()
            val radii = FloatArray(8)
            // one bit per corner; all four corners are rounded
            var corners = 15
            // Each pass reads the low bit of corners and sets the x and y radius for corner j,
            // walking j from 3 down to 0; with corners = 15 every bit is 1, so all eight entries
            // become radius.
            var j = 3
            var bool: Boolean
            while (j >= 0) {
                bool = corners and 1 > 0
                radii[j * 2 + 1] = if (bool) radius else 0.0f
                radii[j * 2] = if (bool) radius else 0.0f
                corners = corners shr 1
                j--
            }
            path.addRoundRect(content, radii, Path.Direction.CW)

            // 先绘制bitmap内容，再绘制描边
            canvas.drawPath(path, paint)
            canvas.drawPath(path, borderPaint)
        } else {
            // Without a border color the full bitmap rect is rounded directly, with no inset.
            val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            canvas.drawRoundRect(rectF, radius, radius, paint)
        }
        return roundCornerBMP
    }
}
