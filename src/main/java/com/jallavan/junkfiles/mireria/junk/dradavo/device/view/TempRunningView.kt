/*
 * Draws a horizontal level line whose height follows a temperature value, with a gradient fill
 * from that line down to a fixed bottom edge. onLayout works out the row gap, chart width and
 * gradient from the view's bounds, and onDraw only reads them, so a layout pass must come before
 * the first draw. One Paint draws both the flat line and the gradient fill.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt

import com.jallavan.junkfiles.mireria.junk.dradavo.R

import analytics.dpToPx

class TempRunningView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val linePaint = Paint()
    private val textPaint = TextPaint()

    private var progress = 50f
    var mMax = 170
    private lateinit var linearGradient: LinearGradient
    private var height: Float = 0f
    private var gap: Float = 0f
    private val strokeWidth = context.dpToPx(1f)
    private var chartWidth = 0f

    init {
        linePaint.color = "#FF58A700".toColorInt()
        linePaint.strokeWidth = strokeWidth
        linePaint.strokeCap = Paint.Cap.BUTT
        linePaint.isAntiAlias = false

        textPaint.color = "#FF01DC84".toColorInt()
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textSize = context.resources.getDimension(R.dimen.cpu_text_size)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Space is kept free at the right end: the width of "150" in the bold text paint plus 7
        // dp. The line and the fill both stop short of chartWidth by that much.
        val textWidth = textPaint.measureText("150") + context.dpToPx(2f) + context.dpToPx(5f)

        // Bottom edge of six rows of lines and gaps
        val bottomY = 6 * gap + 6 * strokeWidth
        // The same Paint still holds the gradient shader from the previous fill, and a shader
        // overrides the colour, so it is cleared here before the flat line is drawn.
        linePaint.shader = null
        linePaint.color = "#FF58A700".toColorInt()
        // Worked example with a 2 px stroke and a 140 px height: gap is 18 and bottomY is 120.
        // Progress 50 of 170 gives 0.706 × 111 − 2.67 × 2 ≈ 73 px. Progress 0 gives 111 − 2 = 109,
        // just above the fill's bottom.
        val lineY = (1f - progress / mMax) * (bottomY - gap / 2) - (progress / 30 + 1) * strokeWidth
        canvas.drawLine(
            0f,
            lineY,
            chartWidth - textWidth,
            lineY,
            linePaint
        )

        val roundRect = RectF(
            0f,
            lineY,
            chartWidth - textWidth,
            bottomY
        )
        linePaint.shader = linearGradient
        canvas.drawRect(roundRect, linePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        height = bottom.toFloat() - top.toFloat()
        chartWidth = right.toFloat() - left.toFloat() - context.dpToPx(10f)

        // The gradient spans four view heights, so only the first quarter of the colour change
        // shows inside the view.
        linearGradient = LinearGradient(
            0F,
            0F,
            0F,
            height * 4,
            "#1F58A700".toColorInt(),
            "#0001DC84".toColorInt(),
            Shader.TileMode.CLAMP
        )
        // Takes away seven stroke widths and splits the rest into seven equal gaps, e.g. (140 −
        // 14) / 7 = 18 px.
        gap = (height - 7f * strokeWidth) / 7f
    }

    /** The temperature the line stands at (the battery info page sets it, then invalidates). */
    var progressAnim: Float
        get() = progress
        set(value) {
            progress = value
        }
}
