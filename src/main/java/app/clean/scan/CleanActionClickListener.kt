package app.clean.scan

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment
import analytics.AnalyticsLogger

class CleanActionClickListener<T>(
    private val fragment: AppCleanScannedFragment,
    private val kind: Int
) : View.OnClickListener, () -> T {
    /**
     * Kind 0 asks for delete confirmation; any other kind behaves like a back press.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AnalyticsLogger.logEvent("WA_CLEAN_CLK")
                val selectedFileCount = fragment.selectedFileItems.count { it.isChecked }
                val selectedGridItemCount = fragment.selectedGridItems.count { it.isChecked }
                // Only checked items count, and both lists are summed: 3 checked files plus 2
                // checked grid items puts 5 in the title.
                val totalSelected = selectedFileCount + selectedGridItemCount
                fragment.exitDialog.value.titleText = fragment.getString(R.string.full_clean_dialog_delete_title, totalSelected)
                fragment.exitDialog.value.showSafely(fragment.parentFragmentManager)
            }
            else -> {
                fragment.handleBackPress()
            }
        }
    }

    /**
     * The scanned page's lazy values and list callbacks, by kind (see [ScannedLazyProvider]): 0 the
     * leave dialog, 1 the delete confirmation, 2 to 5 refresh the clean button, 6 and 7 the file
     * and audio list adapters, 8 and 9 the image and video grid adapters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = ScannedLazyProvider(fragment, kind).invoke() as T
}
