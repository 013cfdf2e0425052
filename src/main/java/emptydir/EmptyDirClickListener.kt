/*
 * Handles three kinds of click on the empty-folder screen, chosen by action: 0 opens the
 * permission sheet, 1 logs the clean and opens the delete dialog titled with the checked count,
 * and any other value toggles the select-all flag hasEmptyDirs.
 */
package emptydir

import android.view.View
import android.widget.ImageView

import app.dialogs.LargeFilesDeleteDialogFragment
import app.dialogs.PermissionSheetDialog
import app.util.AppUtils
import analytics.AnalyticsLogger

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.empty.FCEmptyDirFragment

class EmptyDirClickListener(
    private val fragment: FCEmptyDirFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = fragment
        when (action) {
            0 -> (b.permissionDialog.value as PermissionSheetDialog).showSafely(b.parentFragmentManager)
            1 -> {
                // fromType 1 and 2 each log their own event; other values log only the general
                // clean click below.
                if (b.fromType == 1) {
                    AnalyticsLogger.logEvent("DEEP_MORE_FILES_CLEAN")
                } else if (b.fromType == 2) {
                    AnalyticsLogger.logEvent("DEEP_FILES_CLEAN")
                }
                AppUtils.logCleanClick()
                // Counts the checked rows in the shown list, so 3 checked out of 5 puts 3 into the
                // dialog title.
                val selectedCount = b.getAdapter().currentList.count { it.isChecked }
                (b.deleteDialog.value as LargeFilesDeleteDialogFragment).titleText =
                    b.getString(R.string.full_clean_dialog_delete_title, selectedCount)
                (b.deleteDialog.value as LargeFilesDeleteDialogFragment).showSafely(b.parentFragmentManager)
            }
            else -> {
                b.hasEmptyDirs = !b.hasEmptyDirs
                val binding = b.binding
                if (b.hasEmptyDirs) {
                    (binding?.e as ImageView?)?.setImageResource(R.drawable.ic_junk_checked)
                } else {
                    (binding?.e as ImageView?)?.setImageResource(R.drawable.ic_uncheck)
                }
                // Every flag is cleared in both directions and the same list is set back so
                // observers rebuild the rows, where hasEmptyDirs || isChecked (as in
                // EmptyDirListHandler) then decides each row; a null value skips this.
                b.getViewModel().emptyDirFiles.value?.let {
                    it.forEach { item -> item.isChecked = false }
                    b.getViewModel().emptyDirFiles.value = it
                }
            }
        }
    }
}
