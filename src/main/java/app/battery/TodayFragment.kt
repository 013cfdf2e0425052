package app.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.battery2.BatteryRecordEntity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase
import app.zenbebex.StoragePermissionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privacy.PrivacyInfoBinding
import viewutil.ViewFinder

/**
 * Shows today's battery records as a line chart, or an empty-state text when there are none.
 */
class TodayFragment : StoragePermissionFragment() {
    private var binding: PrivacyInfoBinding? = null
    private var records: List<BatteryRecordEntity>? = null
    private val timeLabels = listOf(
        "0:00",
        "4:00",
        "8:00",
        "12:00",
        "16:00",
        "20:00",
        "24:00"
    )
    private var firstLoad = true

    private val baseValue = 1f
    private val period = DateRange.TODAY
    private lateinit var currentTime: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            val view = inflater.inflate(
                R.layout.fragment_battery_today_record,
                container,
                false
            )
            // i tracks the id being looked up, so the exception names the first missing view.
            var i = R.id.chat_view
            val linearChart = ViewFinder.findChildViewById(R.id.chat_view, view) as LineChart?
            if (linearChart != null) {
                i = R.id.empty_tv
                val emptyTv = ViewFinder.findChildViewById(R.id.empty_tv, view) as TextView?
                if (emptyTv != null) {
                    i = R.id.ll_line
                    val llLine = ViewFinder.findChildViewById(R.id.ll_line, view) as LinearLayout?
                    if (llLine != null) {
                        binding = PrivacyInfoBinding(
                            view as RelativeLayout,
                            linearChart,
                            emptyTv,
                            llLine,
                            10
                        )
                        return binding?.root as RelativeLayout?
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        return binding?.root as RelativeLayout?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (binding != null) {
            binding = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runCatching {
            binding ?: return@runCatching
            currentTime = com.bumptech.glide.e_2.m(period)
            lifecycleScope.launch {
                updateChart()
            }
        }
    }

    private suspend fun updateChart() {
        val b = binding ?: return
        // join() waits for the IO query, so records is set before it is read below.
        lifecycleScope.launch(Dispatchers.IO) {
            records = AppDatabase.getInstance().recordDao().findByDate(currentTime)
        }.join()
        // The context is captured once here, because the fragment may have been detached during
        // the query.
        val rContext = context ?: return
        if (binding == null) return

        // Null and empty results both hide the chart and footer and show the empty text.
        if (records.isNullOrEmpty()) {
            (b.lineChart as LineChart).visibility = View.GONE
            (b.titleText as TextView).visibility = View.VISIBLE
            (b.footer as LinearLayout).visibility = View.GONE
        } else {
            (b.footer as LinearLayout).visibility = View.VISIBLE
            (b.lineChart as LineChart).visibility = View.VISIBLE
            (b.titleText as TextView).visibility = View.GONE

            if (firstLoad) {
                firstLoad = false
            }

            val yVals: MutableList<Entry> = ArrayList()
            // Every series starts at (0, baseValue) before the records.
            yVals.add(Entry(0f, baseValue))
            // Unlike the earlier-day chart, no closing point is added, so the line ends at the
            // latest record.
            for (r in records!!) {
                yVals.add(Entry(r.xValue, r.yValue, true))
            }

            // binding is read again rather than b, and it is skipped if it was cleared meanwhile.
            binding?.apply {
                val chart = lineChart as LineChart
                val chartRenderer = BatteryChartRenderer()
                chartRenderer.setUpChart(chart, rContext, yVals, timeLabels, DateRange.TODAY)

                // marker view
                chart.setMarker(
                    ChartMarkerView(
                        context, chart,
                        yVals.first { it == yVals.last() }.y.toInt().toString()
                    )
                )
                // Highlighting the last x in dataset 0 places the marker on the latest reading.
                // The marker text is that entry's y truncated to an integer, so 57.8 shows "57".
                chart.highlightValue(yVals.last().x, 0)
            }
        }
    }
}
