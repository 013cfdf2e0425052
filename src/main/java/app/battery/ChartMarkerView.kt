/*
 * Draws a popup marker over a LineChart at a highlighted point, always showing the fixed showText
 * followed by a percent sign. refreshContent looks up the child views and sets the text before
 * each draw. draw then picks a left- or right-pointing background and shifts the canvas so the
 * popup stays inside the chart.
 */
package app.battery

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.SystemUtils

@SuppressLint("ViewConstructor")
class ChartMarkerView(
    context: Context?,
    private val chart: LineChart,
    val showText: String
) : MarkerView(
    context,
    R.layout.layout_custom_maker_view
) {
    private var valueView: TextView? = null
    private var iconView: ImageView? = null
    var mContext: Context? = context
    override fun getOffset(): MPPointF {
        return MPPointF((width / 8).toFloat(), -height.toFloat())
    }

    // 在图表上绘制MarkerView，右侧空间不足时改为朝左显示
    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = MPPointF()
        val width = width.toFloat()
        // If the popup would pass the chart's right edge, it is placed to the left. For example,
        // with chart width 1000, popup width 300 and posX 800, 1100 exceeds 1000, so x shifts by
        // 12dp minus 300.
        if (chart.width < width + posX) {
            iconView?.setImageResource(R.drawable.ic_battery_record_mark_view_right_bg)
            offset.x = SystemUtils.dpToPx(mContext!!, 12f) - width
        } else {
            iconView?.setImageResource(R.drawable.ic_battery_record_mark_view_bg)
            offset.x = -SystemUtils.dpToPx(mContext!!, 12f)
        }
        offset.y = -SystemUtils.dpToPx(mContext!!, 20f)
        // Saving and restoring the canvas undoes the translation, so the chart's later drawing is
        // not offset.
        val saveId = canvas.save()
        // 将View的坐标系移动到MarkerView要呈现的位置
        canvas.translate(posX + offset.x, posY + offset.y)
        // 呈现MarkerView
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

    // 重绘前更新显示的文字
    override fun refreshContent(e: Entry, highlight: Highlight) {
        valueView = findViewById(R.id.mark_view_tv)
        iconView = findViewById(R.id.mark_view_iv)
        valueView?.text = "$showText%"
        // The superclass then measures and lays out the view, so width in draw reflects the new
        // text.
        super.refreshContent(e, highlight)
    }
}
