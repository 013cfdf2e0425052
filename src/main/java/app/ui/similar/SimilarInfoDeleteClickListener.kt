/*
 * Two click actions for the similar-info page: mode 0 logs DUP_DEL_CLK and shows the delete dialog
 * titled with the file count, while any other mode toggles the filter panel.
 */
package app.ui.similar

import android.view.View
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import analytics.AnalyticsLogger

class SimilarInfoDeleteClickListener : View.OnClickListener {
    private val fragment: SimilarInfoFragment
    private val mode: Int

    constructor(fragment: SimilarInfoFragment, mode: Int) {
        this.fragment = fragment
        this.mode = mode
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                AnalyticsLogger.logEvent("DUP_DEL_CLK")
                // A missing count reaches the string format as null.
                val counts = c_2.j().getFileCountData().value as Int?
                val dialog = fragment.scanLazy.value as app.dialogs.LargeFilesDeleteDialogFragment
                // The dialog must be a LargeFilesDeleteDialogFragment, or the cast throws; its
                // title is set again before each show.
                dialog.titleText = fragment.getString(R.string.full_clean_dialog_delete_title, counts)
                dialog.showSafely(fragment.parentFragmentManager)
            }
            else -> {
                fragment.toggleFilterPanel()
            }
        }
    }
}
