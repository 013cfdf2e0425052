/*
 * Reacts to clicks on the screenshots scan screen by type code: 0 logs the clean click and shows
 * the delete dialog titled with the checked-item count, and any other code hands off to the
 * fragment's back handling.
 */
package app.mireria.scan

import analytics.AnalyticsLogger
import android.view.View
import app.util.AppUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScannedFragment

class DeleteDialogClickListener(private val fragment: ScreenShotsScannedFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                AnalyticsLogger.logEvent("SC_BUTT_CLK")
                AppUtils.logCleanClick()
                // Recounted on each click, so 3 checked of 10 rows puts 3 in the title.
                val selectionCount = fragment.adapter.currentList.count { it.isChecked }
                fragment.deleteDialog.value.apply {
                    titleText = fragment.getString(R.string.full_clean_dialog_delete_title, selectionCount)
                }.showSafely(fragment.parentFragmentManager)
            }
            else -> fragment.handleBackPress()
        }
    }
}
