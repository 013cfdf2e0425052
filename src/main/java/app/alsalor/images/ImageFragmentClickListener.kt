/*
 * Handles clicks on the images screen. Action 0 logs analytics by the fragment's from type and
 * page type, then shows the lazily created delete dialog with a title that counts the checked
 * tiles. Any other action passes the click to the fragment's back handling.
 */
package app.alsalor.images

import android.view.View
import analytics.AnalyticsLogger
import app.util.AppUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.image.FCImagesFragment

class ImageFragmentClickListener(
    private val fragment: FCImagesFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType) {
            0 -> {
                // From types other than 1 and 2 log no deep-clean event.
                when (fragment.getFromType()) {
                    1 -> AnalyticsLogger.logEvent2("DEEP_MORE_FILES_CLEAN")
                    2 -> AnalyticsLogger.logEvent2("DEEP_FILES_CLEAN")
                }
                if (fragment.getPageType() == 4) {
                    AnalyticsLogger.logEvent2("SC_BUTT_CLK")
                } else {
                    AppUtils.logCleanClick()
                }
                // For five tiles with two checked, the title is formatted with 2.
                val itemSelected = fragment.getAdapter().currentList.count { it.isChecked }
                fragment.getDeleteDialogLazy().value.titleText =
                    fragment.getString(
                        R.string.full_clean_dialog_delete_title,
                        itemSelected
                    )
                // Every click reuses the same Lazy dialog instance, so its title is refreshed just
                // before each show.
                fragment.getDeleteDialogLazy().value.showSafely(fragment.getParentFragmentManager())
            }
            else -> {
                fragment.handleBack()
            }
        }
    }
}
