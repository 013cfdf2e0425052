/*
 * Routes a click to an AlsaLorScanFragment action chosen by the type given at construction: going
 * back, switching more mode on or off, or opening the delete confirmation for checked entries.
 * Both mode switches are ignored while a scan is running. Each switch either shows a held result
 * or starts a new scan.
 */
package app.alsalor

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import analytics.AnalyticsLogger

class AlsaLorClickListener(
    private val fragment: AlsaLorScanFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.handleBack()
            9 -> {
                // More mode is entered only from normal mode. A pending result is shown rather
                // than scanned again.
                if (!fragment.isMoreMode && !fragment.isScanning) {
                    fragment.isMoreMode = true
                    if (fragment.hasPendingResult) fragment.showResult() else fragment.launchScan()
                }
            }
            8 -> {
                if (fragment.isMoreMode && !fragment.isScanning) {
                    fragment.isMoreMode = false
                    // Leaving more mode reuses the result when isDeepScan is set, and scans again
                    // otherwise.
                    if (fragment.isDeepScan) fragment.showResult() else fragment.launchScan()
                }
            }
            1, 2, 3, 4, 5, 6, 7 -> Unit

            else -> {
                // confirm deletion of every checked entry
                if (fragment.isMoreMode) {
                    AnalyticsLogger.logEvent("DEEP_MORE_MID_CLEAN")
                } else {
                    AnalyticsLogger.logEvent("DEEP_MID_CLEAN")
                }
                val checkedGroups = fragment.junkGroups.filter { it.isChecked }
                val checkedItems = fragment.junkItems.filter { it.isChecked }
                // Checked groups and checked single items are counted together, so 2 groups and 3
                // items put 5 in the dialog title.
                val totalSelected = checkedGroups.size + checkedItems.size
                fragment.apkPanel.value.titleText = fragment.getString(R.string.full_clean_dialog_delete_title, totalSelected)
                fragment.apkPanel.value.showSafely(fragment.parentFragmentManager)
            }
        }
    }
}
