/*
 * Draws a scrolling line chart of up to 60 current readings over a dashed grid, with value labels
 * on the right and time labels from 0s to 60s. onLayout measures the view and derives the spacing
 * that onDraw uses, so a draw before the first layout sees zero sizes. Callers fill eleQueue and
 * set currentValue, peakValue and maxValue. onDraw maps each queued value to a height relative to
 * maxScale and fills the area between the line and the zero row with a gradient. The newest
 * reading sits at the right edge, and older ones step to the left.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.SystemUtils
import java.util.concurrent.ArrayBlockingQueue

class ElectricCurrentRunningView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val axisPaint: Paint
    private val textPaint: Paint
    private val linePaint: Paint
    private val fillPaint: Paint
    private var height = 0f// 高度
    private var contentWidth = 0f// 内容区域宽度
    private var leftMargin = 0f// 预留位置用来显示Y坐标刻度
    private var labelWidth = 0f
    private var stepX = 0f// 相邻两个电流点之间的X间隔
    private var stepY = 0f// Y轴刻度(两个水平网格之间的间隔)
    private var timeStep = 0f// X轴刻度(两个垂直网格之间的间隔)
    private val strokeWidth: Float
    val maxCount = 60// 最多显示的电池电流个数(最多保留 60 个历史点)
    /**
     * Holds at most maxCount readings; when the queue is full, offer returns false and add throws,
     * so callers must remove the oldest reading first. Iteration runs from oldest to newest.
     */
    val eleQueue = ArrayBlockingQueue<Int>(maxCount)
    var currentValue = 0// 当前电池电流值
    private var maxScale = 0f// 当前刻度尺上面值域的最大值
    var peakValue = 0
    /**
     * Labels for the seven rows, drawn from top to bottom; -1 marks the unlabelled baseline row,
     * whose y becomes dashY.
     */
    var perStrIntY = arrayOf(150, 120, 90, 60, 30, 0, -1)
    private var zeroY = 0f
    private var dashY = 0f// 虚线的y坐标
    var maxValue = 300// 电池电流最大值
    private lateinit var linearGradient: LinearGradient

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each dash and each gap is an eighth of a column width, so a column holds four
        // dash-and-gap pairs.
        val dash1Length = timeStep / 8
        val intervals1 = floatArrayOf(dash1Length, dash1Length)
        val effect1: PathEffect = DashPathEffect(intervals1, 0f)
        axisPaint.setPathEffect(effect1)
        dashY = 0f
        // Row i sits at i times (stepY + strokeWidth), and labelled rows are moved down by half a
        // row; with stepY 40 and stroke 1, row 0 lands at 20, row 5 at 225 and the -1 row at 246.
        for (i in 0..6) {
            val label = perStrIntY[i]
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
                dashY = y
            }
            canvas.drawLine(
                dpToPx(10f), y, contentWidth - leftMargin,
                y, axisPaint
            )
        }

        // Labels run from right to left: 0s sits at the right end of the chart, and each later
        // label is one timeStep further left.
        val labels = arrayOf("0s", "10s", "20s", "30s", "40s", "50s", "60s")
        for (i in labels.indices) {
            val label = labels[i]
            val x: Float = contentWidth - (i * timeStep + leftMargin)
            canvas.drawText(
                label,
                x, dashY + labelWidth, textPaint
            )
            // 竖线
            canvas.drawLine(x, 0f, x, dashY, axisPaint)
        }
        // The top of the scale is maxValue plus a tenth of it, using integer division: 300 gives
        // 330 and 305 gives 335.
        maxScale = (maxValue / 10 + maxValue).toFloat()
        // For a positive current the zero line sits half a row above the baseline; otherwise it is
        // raised by abs(currentValue)/maxScale of the plot height. With dashY 246, stepY 40,
        // current -33 and maxScale 330, that gives 246 - 22.6 - 20 = 203.4.
        zeroY = if (currentValue > 0) {
            dashY - stepY / 2
        } else {
            dashY - (dashY - stepY / 2) * (Math.abs(currentValue) / maxScale) - stepY / 2
        }
        // The extra 0 label and line are drawn only when the current is negative, the peak is
        // positive and the row labels lack a 0; with the default labels, which include 0, this is
        // skipped.
        if (currentValue < 0 && peakValue > 0 && !perStrIntY.contains(0)) {
            canvas.drawText(
                "0", contentWidth - leftMargin + 10,
                zeroY, textPaint
            )

            canvas.drawLine(
                leftMargin, zeroY, contentWidth - leftMargin,
                zeroY, axisPaint
            )
        }
        var count = eleQueue.size
        var x = 0f
        var y = 0f
        // 非正的当前值作为偏移,正值按 0 处理
        var baseValue = 0
        if (currentValue <= 0) baseValue = currentValue
        for (eleValue in eleQueue) {
            count--
            var targetX: Float = contentWidth - leftMargin - count * stepX
            if (targetX < 0) {
                targetX = 0f
            }
            // Positive values are measured down from the top of the plot area, zero uses zeroY,
            // and negative values are placed by their distance from the base offset; dividing by
            // the float maxScale keeps the integer readings from truncating.
            val targetY: Float = if (eleValue > 0) {
                (dashY - stepY / 2) * (1 - (eleValue + Math.abs(baseValue)) / maxScale)
            } else if (eleValue == 0) {
                zeroY
            } else {
                dashY - stepY / 2 - (dashY - stepY / 2) * ((Math.abs(baseValue) - Math.abs(eleValue)) / maxScale)
            }

            // The first point only sets the starting position, because x is still 0 at that point.
            if (x != 0f) {
                canvas.drawLine(x, y, targetX, targetY, linePaint)
                // 设置渐变
                fillPaint.setShader(linearGradient)
                // Each segment is filled down to zeroY as a closed four-sided shape, and the path
                // is reset afterwards so shapes do not pile up across segments.
                path.moveTo(x, y)
                path.lineTo(targetX, targetY)
                path.lineTo(targetX, zeroY)
                path.lineTo(x, zeroY)
                path.close()
                canvas.drawPath(path, fillPaint)
                path.reset()
            }
            x = targetX
            y = targetY
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        height = (bottom - top).toFloat()
        contentWidth = (right - left).toFloat() - dpToPx(10f)
        stepX = (contentWidth - leftMargin) / maxCount
        linearGradient = LinearGradient(
            0f, 0f, 0f, height * 2, Color.parseColor("#1F58A700"),
            Color.parseColor("#0001DC84"), Shader.TileMode.CLAMP
        )
        labelWidth = textPaint.measureText("150")
        leftMargin = labelWidth + dpToPx(2f) + dpToPx(5f)
        // Seven equal rows share the height after one stroke width per row is taken out; timeStep
        // divides the width into six columns in the same way.
        stepY = (height - 7 * strokeWidth) / 7
        timeStep =
            (contentWidth - leftMargin - 7 * strokeWidth) / 6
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
        // 曲线样式
        linePaint = Paint()
        linePaint.setColor(Color.parseColor("#FF58A700"))
        linePaint.strokeWidth = strokeWidth
        linePaint.strokeCap = Paint.Cap.BUTT
        linePaint.isAntiAlias = true
        fillPaint = Paint()
    }

    /**
     * One Path is reused for every segment rather than allocated per draw; onDraw resets it after
     * each use.
     */
    private val path: Path = Path()
}
