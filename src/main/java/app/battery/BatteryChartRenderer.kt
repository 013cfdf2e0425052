/*
 * Configures an MPAndroidChart LineChart as a static, non-interactive battery-level line with one
 * linear data set, a dashed bottom x-axis, and no y-axes, legend or description. setUpChart stores
 * the chart, line data and label list on the renderer. The renderer itself is then handed to the
 * x-axis formatter, so the labels getter serves the list from the last non-empty call. Styling
 * differs by DateRange and by whether exactly two entries are given.
 */
package app.battery

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.Utils
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.chart.ChartValueFormatter
import app.dispatch.MultiHandler
import java.util.ArrayList

class BatteryChartRenderer {
    var chart: LineChart? = null
    var lineData: LineData? = null
    var values: List<String>? = null

    fun setUpChart(
        chart: LineChart,
        context: Context,
        entryData: MutableList<Entry>,
        values: List<String>,
        dateRange: DateRange
    ) {
        // An empty list returns before any field or chart property is touched, so the chart keeps
        // whatever it showed before.
        if (entryData.isEmpty()) {
            return
        }

        // Exactly two entries counts as the single-reading case; together with TODAY it selects
        // the plain, unfilled style below.
        val isOneEntry = entryData.size == 2
        this.values = values
        this.chart = chart
        // 禁用缩放
        chart.isScaleEnabled = false
        // 创建电量记录图表的第一个数据：
        val dataSet = LineDataSet(entryData, "DataSet 1").apply {
            mode = LineDataSet.Mode.LINEAR
        }
        lineData = LineData(dataSet).apply {
            setDrawValues(false)
        }
        chart.setTouchEnabled(false)
        dataSet.setDrawCircles(false)
        if (dateRange == DateRange.TODAY) {
            dataSet.setDrawIcons(true)
            // Only the final entry gets the round icon, so on TODAY the end of the line is marked;
            // other ranges draw no icons at all.
            dataSet.getEntryForIndex(entryData.size - 1).let {
                it.icon = ContextCompat.getDrawable(context, com.jallavan.junkfiles.mireria.junk.dradavo.R.drawable.ic_battery_record_line_round)
            }
        } else {
            dataSet.setDrawIcons(false)
        }
        dataSet.lineWidth = 2f
        dataSet.isHighlightEnabled = true // 点击后显示高亮线
        if (dateRange == DateRange.TODAY && isOneEntry) {
            dataSet.color = context.resources.getColor(R.color.new_main_color)
            dataSet.setDrawFilled(false)
            dataSet.valueFormatter =
                ChartValueFormatter()
        } else {
            dataSet.color = context.resources.getColor(R.color.scan_start)
            dataSet.setDrawFilled(true)
            // On API 18 and up the area under the line is filled with a drawable; older versions
            // fall back to a solid green fill.
            if (Utils.getSDKInt() >= 18) {
                dataSet.fillDrawable = ContextCompat.getDrawable(context, com.jallavan.junkfiles.mireria.junk.dradavo.R.drawable.ic_home_battery_record_fill_bg)
            } else {
                dataSet.fillColor = Color.GREEN
            }
        }
        val xAxis = chart.xAxis
        xAxis.textSize = 12f
        xAxis.textColor = ContextCompat.getColor(context, R.color.tv_sub)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // values was assigned above, so anything reading labels from this renderer already sees
        // this chart's list when the axis is drawn.
        xAxis.valueFormatter = MultiHandler(this, 22)
        // The x range always ends at 6, whatever the largest x in the entries is.
        xAxis.axisMaximum = 6f
        xAxis.axisLineColor = context.resources.getColor(R.color.new_main_color)
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.enableAxisLineDashedLine(10f, 10f, 0f)
        xAxis.isEnabled = true
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        chart.axisRight.isEnabled = false
        chart.axisLeft.isEnabled = false
        chart.legend.isEnabled = false
        //将描述名称设置为空
        val description = Description()
        description.isEnabled = false
        chart.description = description
        //设置数据
        chart.data = lineData
        //刷新图表
        chart.invalidate()
    }

    /** The x-axis labels, by whole x value, as the axis formatter reads them. */
    val labels: List<String>?
        get() = values
}
