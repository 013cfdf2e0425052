/*
 * Runs two callbacks for the empty-folder screen, chosen by action. Action 0 is the delete
 * dialog's confirm: it dismisses the dialog and starts the clean. Any other value takes a list of
 * FileItem and turns it into sorted rows, or shows the empty state when there are none.
 */
package emptydir

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileItem
import app.ui.EmptyViewBinding

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.empty.FCEmptyDirFragment

import kotlinx.coroutines.launch

class EmptyDirListHandler(
    private val fragment: FCEmptyDirFragment,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val b = fragment
        when (action) {
            0 -> {
                val dialog = obj as LargeFilesDeleteDialogFragment
                dialog.dismissSafely()
                // The coroutine runs on the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed first.
                b.lifecycleScope.launch { EmptyDirCleanNavigator(b).run(this) }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val fileList = obj as List<FileItem>?
                val items = ArrayList<FCEmptyDirItem>()

                // A null list and an empty list both hide the list and its frame and show the
                // empty view; the adapter keeps whatever list it had before.
                if (fileList.isNullOrEmpty()) {
                    b.binding?.let { bindings ->
                        (bindings.c as FrameLayout).visibility = View.GONE
                        (bindings.h as RecyclerView).visibility = View.GONE
                        ((bindings.d as EmptyViewBinding).container as LinearLayout).visibility = View.VISIBLE
                    }
                } else {
                    // A row is checked when select-all is on or the file was already checked.
                    items.addAll(fileList.map { FCEmptyDirItem(it, b.hasEmptyDirs || it.isChecked) })
                    if (items.size > 1) {
                        // Rows are sorted oldest first, so times 300, 100, 200 become 100, 200,
                        // 300.
                        items.sortWith(EmptyDirItemComparator(0))
                    }

                    b.getAdapter().submitList(items)

                    if (b.hasEmptyDirs) {
                        (b.binding?.e as ImageView?)?.setImageResource(R.drawable.ic_junk_checked)
                    } else {
                        (b.binding?.e as ImageView?)?.setImageResource(R.drawable.ic_uncheck)
                    }
                    // The new rows are passed in rather than currentList, because submitList may
                    // apply the list later after diffing.
                    b.refreshButtonState(items)

                }


            }
        }
    }
}
