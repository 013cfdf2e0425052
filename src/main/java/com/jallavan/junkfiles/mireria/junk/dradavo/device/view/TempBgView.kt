/*
 * Draws only the static dashed grid that sits behind a chart: seven rows labelled from 150 down to
 * 0 plus an unlabelled baseline, and seven columns labelled 0s to 60s. onLayout stores the view's
 * bounds, and onDraw derives every spacing from them on each draw. Before the first layout all
 * four bounds are 0.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.SystemUtils

class TempBgView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val axisPaint: Paint
    private val textPaint: Paint
    /**
     * Bounds as passed to onLayout; onDraw uses only their differences, so the parent's offset
     * does not matter.
     */
    private var top: Float
    private var bottom: Float
    private var left: Float
    private var right: Float

    private val strokeWidth: Float

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = bottom - top
        val width = right - left
        val contentWidth = width - dpToPx(10f)
        // Labels are measured against "150", the widest row label, and the same width also sets
        // how far the time labels sit below the baseline.
        val labelWidth = textPaint.measureText("150")
        val leftMargin = labelWidth + dpToPx(2f) + dpToPx(5f)
            val stepY = (height - 7 * strokeWidth) / 7
            val stepX = (contentWidth - leftMargin - 7 * strokeWidth) / 6
            // Each dash and each gap is an eighth of a column width.
            val len: Float = stepX / 8
            val intervals1 = floatArrayOf(len, len)
            val effect1: PathEffect = DashPathEffect(intervals1, 0f)
            axisPaint.setPathEffect(effect1)
            var yPos = 0f
            val temps: Array<Int> = arrayOf(150, 120, 90, 60, 30, 0, -1)
            // Labelled rows sit half a row below their slot, while the -1 row marks the baseline
            // and sets yPos for the time labels and vertical lines.
            for (i in 0..6) {
                val label = temps[i]
                val y: Float = if (label == -1) {
                    i * stepY + i * strokeWidth
                } else {
                    stepY / 2 + i * stepY + i * strokeWidth
                }
                if (label != -1) {
                    canvas.drawText(
                        label.toString(),
                        contentWidth - leftMargin + 10,
                        y, textPaint
                    )
                } else {
                    yPos = y
                }
                canvas.drawLine(
                    dpToPx(10f), y,
                    contentWidth - leftMargin, y, axisPaint
                )
            }
            val labels = arrayOf("0s", "10s", "20s", "30s", "40s", "50s", "60s")
            for (i in labels.indices) {
                val label = labels[i]
                // Column x steps left from the grid's right edge by stepX, so 0s is rightmost and
                // 60s is leftmost.
                val x: Float = contentWidth - (i * stepX + leftMargin)
                canvas.drawText(label, x, yPos + labelWidth, textPaint)
                canvas.drawLine(x, 0f, x, yPos, axisPaint)
            }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        this.top = top.toFloat()
        this.bottom = bottom.toFloat()
        this.left = left.toFloat()
        this.right = right.toFloat()
    }

    private fun dpToPx(dpValue: Float): Float {
        return SystemUtils.dpToPx(context, dpValue)
    }

    init {
        val textSize = context.resources.getDimension(R.dimen.cpu_text_size)
        strokeWidth = dpToPx(1f)
        // 轴样式
        axisPaint = Paint()
        axisPaint.setColor(Color.parseColor("#1A2C4364"))
        axisPaint.strokeWidth = strokeWidth
        axisPaint.strokeCap = Paint.Cap.ROUND
        axisPaint.isAntiAlias = true
        // 文字样式
        textPaint = Paint()
        textPaint.setColor(Color.parseColor("#662C4364"))
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textSize = textSize
        top = 0f
        bottom = 0f
        // left and right are chained from top, so all four bounds start at 0.
        left = top
        right = left
    }
}
