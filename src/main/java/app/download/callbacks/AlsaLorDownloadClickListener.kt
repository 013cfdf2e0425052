package app.download.callbacks

import android.view.View
import app.dialogs.LargeFilesDeleteDialogFragment
import app.util.AppUtils
import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment

/**
 * The downloads screen's buttons. Kind 0 is the clean button: it logs the click and opens the
 * delete confirm dialog titled with the number of checked files. Any other kind is the toolbar's
 * back button, which goes through the screen's back handling.
 */
class AlsaLorDownloadClickListener(
    private val fragment: FCDownloadFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind == 0) {
            when (fragment.fromType) {
                1 -> AnalyticsLogger.logEvent2("DEEP_FILES_CLEAN")
                2 -> AnalyticsLogger.logEvent2("DEEP_MORE_FILES_CLEAN")
            }
            AppUtils.logCleanClick()
            val dialog = fragment.cleanDialog.value as LargeFilesDeleteDialogFragment
            dialog.titleText = fragment.getString(R.string.full_clean_dialog_delete_title, fragment.selectedItems.size)
            dialog.showSafely(fragment.parentFragmentManager)
        } else {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
