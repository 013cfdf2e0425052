/*
 * Serves three buttons, chosen by viewId. Id 0 logs a clean event and shows the lazily built
 * delete dialog, titled with the number of checked rows. Id 1 flips select-all, updates its icon
 * and clears each file's own checked flag. Any other id shows the lazily built back dialog.
 */
package app.dradavo.fragments

import android.view.View
import analytics.AnalyticsLogger
import app.dialogs.BackDialogFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScannedFragment

class ScannedFragmentClickListener(
    private val fragment: EmptyFolderScannedFragment,
    private val viewId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewId) {
            0 -> {
                AnalyticsLogger.logEvent2("EMP_CLEAN_CLK")
                // The count comes from the differ's current list, the rows now on screen.
                val selectedCount = fragment.adapter.differ.currentList.filter { it.checked }.size
                val deleteDialog = fragment.checkAllLazy.value as LargeFilesDeleteDialogFragment
                deleteDialog.titleText = (
                    fragment.getString(
                        R.string.full_clean_dialog_delete_title,
                        selectedCount
                    )
                )

                deleteDialog.showSafely(fragment.parentFragmentManager)
            }

            1 -> {
                val hasSelection = fragment.hasSelection
                fragment.hasSelection = !hasSelection
                if (fragment.hasSelection) {
                    fragment.binding?.checkAllIcon?.setImageResource(R.drawable.ic_junk_checked)
                } else {
                    fragment.binding?.checkAllIcon?.setImageResource(R.drawable.ic_uncheck)
                }
                // With no list yet, only the flag and icon change. Otherwise the same list, now
                // with every flag cleared, is written back to the source so it is published again.
                val currentList = fragment.viewModel.largeFilesSource.value
                if (currentList != null) {
                    currentList.forEach { new ->
                        new.isChecked = false
                    }
                    fragment.viewModel.largeFilesSource.value = currentList
                }

            }

            else -> {
                val backDialog = fragment.emptyViewLazy.value as BackDialogFragment
                backDialog.showSafely(fragment.parentFragmentManager)
            }
        }
    }
}
