package app.largefiles

import android.view.View
import analytics.AnalyticsLogger
import app.dialogs.LargeFilesDeleteDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment

/**
 * Clicks of the large files list screen: kind 0 the toolbar back button (offers the leave
 * dialog, as the system back key does), any other kind the clean button (asks to delete the
 * checked files).
 */
class LargeFilesClickListener(private val fragment: LargeFilesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                AnalyticsLogger.logEvent("LAR_MID_RT")
                fragment.backCallback.showSafely(fragment.parentFragmentManager)
            }
            else -> {
                // Nothing checked: the button is disabled, and a stray click asks nothing.
                if (SharedFileRegistry.selectedFiles.none { it.checked }) return
                AnalyticsLogger.logEvent("LAR_MID_CLEAN")
                (fragment.backHandler.value as LargeFilesDeleteDialogFragment).showSafely(fragment.parentFragmentManager)
            }
        }
    }
}
