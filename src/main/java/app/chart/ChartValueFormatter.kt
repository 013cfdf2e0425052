package app.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter

/** A battery chart value as a whole percentage: 57.8 shows "57%". */
class ChartValueFormatter : IValueFormatter {
    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int): String =
        "${value.toInt()}%"
}
