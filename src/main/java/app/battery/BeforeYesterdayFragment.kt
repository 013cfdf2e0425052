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
import app.view.binding.ChartBinding
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.data.database.AppDatabase
import app.zenbebex.StoragePermissionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewutil.ViewFinder

/**
 * Shows the battery records stored for DateRange.BEFORE_YESTERDAY as a line chart, or an
 * empty-state text when there are none.
 */
class BeforeYesterdayFragment : StoragePermissionFragment() {
    private var binding: ChartBinding? = null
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
    private val endX = 6f
    private val period = DateRange.BEFORE_YESTERDAY
    private lateinit var currentTime: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding kept from an earlier call is reused, so the layout is inflated at most once
        // while it is held.
        if (binding == null) {
            val view = inflater.inflate(
                R.layout.fragment_battery_before_yesterday_record,
                container,
                false
            )
            // i always holds the id being looked up, so the exception below names the first
            // required view that is absent.
            var i = R.id.chat_view
            val linearChart = ViewFinder.findChildViewById(R.id.chat_view, view) as LineChart?
            if (linearChart != null) {
                i = R.id.empty_tv
                val emptyTv = ViewFinder.findChildViewById(R.id.empty_tv, view) as TextView?
                if (emptyTv != null) {
                    i = R.id.ll_line
                    val llLine = ViewFinder.findChildViewById(R.id.ll_line, view) as LinearLayout?
                    if (llLine != null) {
                        binding = ChartBinding(view as RelativeLayout, linearChart, emptyTv, llLine, 0)
                        return binding?.root
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
        }
        return binding?.root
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
            // Without a binding there is nothing to draw; runCatching also absorbs any exception
            // from computing the date key or launching.
            binding ?: return@runCatching
            currentTime = com.bumptech.glide.e_2.m(period)
            lifecycleScope.launch {
                updateChart()
            }
        }
    }

    private suspend fun updateChart() {
        val b = binding ?: return
        // The query runs on the IO dispatcher, and join() suspends until records is assigned
        // before the UI reads it.
        lifecycleScope.launch(Dispatchers.IO) {
            records = AppDatabase.getInstance().recordDao().findByDate(currentTime)
        }.join()

        // The view may have been destroyed or the fragment detached while the query ran.
        if (binding == null || context == null) return

        // A null and an empty result both get the empty state: chart and footer hidden, text
        // shown.
        if (records.isNullOrEmpty()) {
            b.lineChart.visibility = View.GONE
            b.titleText.visibility = View.VISIBLE
            b.footer.visibility = View.GONE
            return
        }

        b.footer.visibility = View.VISIBLE
        b.lineChart.visibility = View.VISIBLE
        b.titleText.visibility = View.GONE

        if (firstLoad) {
            firstLoad = false
        }

        val yVals: MutableList<Entry> = ArrayList()
        // The line always starts at x 0 with baseValue 1, ahead of any record.
        yVals.add(Entry(0f, baseValue))

        var endY = 0f
        // The last record is added twice, once with the flag and once without, and its y becomes
        // endY.
        records!!.forEachIndexed { i, r ->
            yVals.add(Entry(r.xValue, r.yValue, true))
            if (i == records!!.size - 1) {
                yVals.add(Entry(r.xValue, r.yValue))
                endY = r.yValue
            }
        }
        // endX 6 is the index of the last of the seven time labels. With records at x 2 and 3.5,
        // the points are (0,1), (2,y1), (3.5,y2), (3.5,y2), (6,y2).
        yVals.add(Entry(endX, endY))

        context?.let {
            val chartRenderer = BatteryChartRenderer()
            chartRenderer.setUpChart(
                binding!!.lineChart,
                it,
                yVals,
                timeLabels,
                DateRange.YESTERDAY
            )
        }
    }
}
