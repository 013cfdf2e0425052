/*
 * Updates the download screen after a dialog or a load, with kind choosing the input. Kind 0 gets
 * the delete dialog, dismisses it and reloads downloads in the fragment's lifecycle scope. Any
 * other kind gets a list of file items and shows either the empty state or the list. It then
 * replaces both the fragment's items and OptionDialog.selectedItems with those items, hands the
 * adapter the fragment's list and refreshes the button state.
 */
package app.download.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.core.EmptyStateBinding as EmptyViewBinding
import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileItem
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment
import kotlinx.coroutines.launch

class DownloadListUpdater(
    private val fragment: FCDownloadFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val dialog = it as LargeFilesDeleteDialogFragment
                dialog.dismissSafely()
                // The reload runs in lifecycleScope, so it is cancelled with the fragment's
                // lifecycle, and loadDownloads suspends until the IO work has finished.
                fragment.lifecycleScope.launch {
                    loadDownloads(fragment)
                }
            }

            else -> {
                // A null argument makes the !! below throw, and the catch only prints it, so the
                // views, lists and button stay as they were.
                val deletedItems = it as List<FileItem>?
                try {
                    if (deletedItems!!.isEmpty()) {
                        // Nothing to show: hide the list and show the empty state.
                        fragment.binding?.let { b ->
                            (b.contentLayout as RelativeLayout).visibility =
                                View.GONE
                            ((b.emptyView as EmptyViewBinding).container as LinearLayout).let {
                                it.visibility = View.VISIBLE
                            }
                        }
                        // Both lists are cleared before the return, so no earlier selection
                        // outlives an empty result and the adapter receives an empty list.
                        fragment.items.clear()
                        OptionDialog.selectedItems.clear()
                        (fragment.adapterLazy.value as FileListAdapter?)?.submitList(
                            fragment.items
                        )
                        FCDownloadFragment.refreshButtonState(fragment)
                        return
                    }
                    fragment.binding?.let { b ->
                        (b.contentLayout as RelativeLayout).visibility =
                            View.VISIBLE
                        ((b.emptyView as EmptyViewBinding).container as LinearLayout).let {
                            it.visibility = View.GONE
                        }
                    }
                    fragment.items.clear()
                    fragment.items.addAll(deletedItems)
                    OptionDialog.selectedItems.clear()
                    // Every incoming item joins the shared selection whatever its isChecked value;
                    // for example, three items in gives three entries in both lists, in the same
                    // order.
                    OptionDialog.selectedItems.addAll(deletedItems)
                    (fragment.adapterLazy.value as FileListAdapter?)?.submitList(
                        fragment.items
                    )
                    FCDownloadFragment.refreshButtonState(fragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
