/*
 * Callback for one result item, with the data type chosen by `$externalId`. Id 0 receives a map of
 * JunkInfo lists and shows their summed size through f.showSize. Any other id receives a byte
 * count as a Long and either shows the large-files prompt or hides the item.
 */
package resultactions

import analytics.FileSizeFormatter
import android.text.Html
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultItemView
import app.junk.JunkInfo
import settings.SettingsHolder
import java.text.SimpleDateFormat
import java.util.Date

class ResultSizeCallback(
    private val f: ResultFragment,
    private val itemView: ResultItemView,
    private val `$externalId`: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (`$externalId` == 0) {
            val mutableList = ArrayList<JunkInfo>()
            for (list in (value as Map<*, *>).values) {
                // Every map value must be a Collection of JunkInfo. For lists sized [10, 20] and
                // [5], the total passed to showSize is 35.
                mutableList.addAll(list as Collection<JunkInfo>)
            }
            var size = 0L
            for (junkInfo in mutableList) {
                size += junkInfo.size
            }
            f.showSize(itemView, size)
            return
        }
        val formatter = FileSizeFormatter.format(value as Long)
        // A zero or negative size skips all checks and falls through to hiding the item.
        if (value > 0) {
            val lastCleanTime = SettingsHolder.appPrefs().lastCleanTime
            // A lastCleanTime of 0 skips the recency check entirely.
            if (lastCleanTime != 0L) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                // The format-then-parse round trip drops seconds and milliseconds, so both times
                // are compared in whole minutes.
                val parse: Date? = simpleDateFormat.parse(
                    simpleDateFormat.format(
                        Date(
                            System.currentTimeMillis()
                        )
                    )
                )
                // Hide the item when the minute part of the time since the last clean is below 15
                if ((parse!!.time - simpleDateFormat.parse(
                        simpleDateFormat.format(
                            Date(lastCleanTime)
                        )
                    )!!.time) % 86400000 % 3600000 / 60000 < 15L
                ) {
                    // Example: a gap of 2 h 5 min is 7,500,000 ms. Reducing that modulo 3,600,000
                    // leaves 300,000, which is 5 minutes, so the item is hidden even though hours
                    // have passed.
                    itemView.visibility = View.GONE
                    return
                }
            }
            // Shown only for GB, or for MB above 10, and never when resultType is 5. For example,
            // 10.0 MB is hidden, 10.5 MB is shown, and any KB value is hidden.
            if ((formatter.unit == "GB" || (formatter.unit == "MB" && formatter.value.toString()
                    .toFloat() > 10f)) && f.resultType != 5
            ) {
                val hasJunk = f.getString(
                    R.string.large_files_result_has,
                    formatter.formatted()
                )
                val btnText = f.getString(R.string.large_files_result_btn_text)
                itemView.visibility = View.VISIBLE
                itemView.titleText = Html.fromHtml(hasJunk)
                itemView.btnText = btnText
                // clickCount rises each time the item is shown, and a click then runs
                // ResultActionSupplier id 9, which calls finishResult.
                f.clickCount++
                itemView.onItemClick = ResultActionSupplier(f, 9)
                return
            }
        }
        itemView.visibility = View.GONE
    }
}
