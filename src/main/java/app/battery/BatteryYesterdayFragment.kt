/*
 * Shows yesterday's battery records as a line chart, or an empty-state text when there are none.
 * onCreateView inflates the layout and binds three required views by hand. onViewCreated computes
 * the date text and launches a refresh coroutine. loadChart loads records on the IO dispatcher,
 * waits, then builds the entries for BatteryChartRenderer. The binding ties these steps together:
 * onDestroyView clears it, and onViewCreated and loadChart check it before touching views.
 */
package app.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.battery2.BatteryRecordEntity
import app.zenbebex.StoragePermissionFragment
import app.view.binding.ChartBinding
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryYesterdayFragment : StoragePermissionFragment() {

    var binding: ChartBinding? = null
    var dateText: String? = null
    var records: List<BatteryRecordEntity>? = null
    var firstLoad = true
    val dateRange = DateRange.YESTERDAY
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused instead of inflating a second view.
        if (binding == null) {
            val view =
                inflater.inflate(R.layout.fragment_battery_yesterday_record, container, false)
            // missingId is advanced after each successful lookup, so the exception below names the
            // first view that could not be found.
            var missingId = R.id.chat_view
            val lineChart = ViewBindings.findChildViewById<LineChart>(view, R.id.chat_view)
            if (lineChart != null) {
                missingId = R.id.empty_tv
                val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.empty_tv)
                if (emptyText != null) {
                    missingId = R.id.ll_line
                    val lineLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_line)
                    if (lineLayout != null) {
                        binding = ChartBinding(view as RelativeLayout, lineChart, emptyText, lineLayout, 1)
                        return binding?.root
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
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
        if (binding == null) {
            return
        }

        // runCatching discards any exception from computing the date text or launching the
        // refresh, so a failure leaves the view without data instead of crashing.
        runCatching {
            dateText = com.bumptech.glide.e_2.m(dateRange)
            lifecycleScope.launch(block = RefreshYesterdayRecords(this))
        }
    }

    val xLabels = listOf("0:00", "4:00", "8:00", "12:00", "16:00", "20:00", "24:00")
    val start = 1f
    val xMax = 6f

    suspend fun loadChart() {
        // The binding is captured before suspending; after the join it is rechecked because the
        // view may have been destroyed while records loaded.
        val realBinding = binding ?: return
        // 在IO线程加载记录并等待完成
        lifecycleScope.launch(Dispatchers.IO, block = LoadYesterdayRecords(this)).join()
        if (binding == null || context == null) {
            return
        }
        // Null or empty records hide the chart and footer and show the empty-state text instead.
        if (records.isNullOrEmpty()) {
            realBinding.lineChart.visibility = View.GONE
            realBinding.titleText.visibility = View.VISIBLE
            realBinding.footer.visibility = View.GONE
            return
        }

        realBinding.footer.visibility = View.VISIBLE

        realBinding.lineChart.visibility = View.VISIBLE
        realBinding.titleText.visibility = View.GONE
        if (firstLoad) {
            firstLoad = false
        }
        val entryData = ArrayList<Entry>()
        val recordsCopy = records
        val realValue = recordsCopy!!
        var lastValue = 0f
        // Entries are (0, start) first, each record with true as its data, the last record again
        // without data, then (xMax, last y). For example, records (2, 40) and (3.5, 55) give
        // (0,1), (2,40), (3.5,55), (3.5,55), (6,55), so the line spans x 0 to 6 like the seven
        // labels.
        entryData.add(Entry(0f, start))
        realValue.forEachIndexed { index, recordItem ->
            entryData.add(Entry(recordItem.xValue, recordItem.yValue, true))
            if (index == realValue.size - 1) {
                entryData.add(Entry(recordItem.xValue, recordItem.yValue))
                lastValue = recordItem.yValue
            }
        }
        entryData.add(Entry(xMax, lastValue))
        // binding was rechecked after the join and nothing suspends since, so the assertion holds;
        // YESTERDAY gives no end icon and a filled area.
        context?.let {
            BatteryChartRenderer().setUpChart(
                binding!!.lineChart,
                it,
                entryData,
                xLabels,
                DateRange.YESTERDAY
            )
        }
        return
    }
}
