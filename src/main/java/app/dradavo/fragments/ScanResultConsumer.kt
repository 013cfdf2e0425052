/*
 * Serves as a one-argument callback whose action depends on callbackId. Id 0 treats the argument
 * as the delete dialog, dismisses it and starts the empty-folder clean. Any other id treats it as
 * the scanned file list and rebuilds the adapter list, the select-all icon and the summary from
 * it.
 */
package app.dradavo.fragments

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileItem
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScannedFragment
import emptydir.EmptyDirItem
import emptydir.EmptyDirItemComparator
import kotlinx.coroutines.launch

class ScanResultConsumer(
    private val fragment: EmptyFolderScannedFragment,
    private val callbackId: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (callbackId) {
            0 -> {
                // Any argument of another type throws ClassCastException here.
                val deleteDialog = obj as LargeFilesDeleteDialogFragment
                deleteDialog.dismissSafely()
                // The clean runs in the fragment's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    EmptyFolderCleanCoroutine(this, fragment).run()
                }
            }

            else -> {
                val scannedFiles = obj as List<FileItem>?
                val list = ArrayList<EmptyDirItem>()
                // Each row starts checked when select-all is on or the file was already checked. A
                // null or empty list instead hides the content frame and list and shows the empty
                // layout.
                if (!scannedFiles.isNullOrEmpty()) {
                    list.addAll(
                        scannedFiles.map { fileItem ->
                            EmptyDirItem(fileItem, fragment.hasSelection || fileItem.isChecked)
                        }
                    )
                    // Sorting is skipped for a single row, where order cannot change.
                    if (list.size > 1) {
                        list.sortWith(EmptyDirItemComparator(8))
                    }
                    fragment.adapter.submitList(list)
                    if (fragment.hasSelection) {
                        fragment.binding?.checkAllIcon?.setImageResource(R.drawable.ic_junk_checked)
                    } else {
                        fragment.binding?.checkAllIcon?.setImageResource(R.drawable.ic_uncheck)
                    }
                    EmptyFolderScannedFragment.updateUi(fragment, list)
                } else {
                    fragment.binding?.let { b ->
                        (b.contentFrame as FrameLayout).visibility = View.GONE
                        (b.recyclerView as RecyclerView).visibility = View.GONE
                        (b.emptyLayout.container as LinearLayout).visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
