/*
 * Handles one row's check toggle on one of three screens picked by kind: 0 for downloads, 1 for
 * junk, any other value for large files. Each branch writes the new state into that screen's
 * shared list at the given position, redraws the whole adapter and updates the screen's action
 * button. The adapter and fragment must be the types that match the kind, because each branch
 * casts them.
 */
package app.download.callbacks

import androidx.recyclerview.widget.ListAdapter
import app.junk.JunkAdapter
import app.junk.JunkInfo
import app.junk.JunkSizeLevels
import app.junk.JunkType
import app.zenbebex.FileType as MediaType
import app.zenbebex.StoragePermissionFragment as BaseFragment
import app.zenbebex.FileItem
import app.largefiles.LargeFilesAdapter
import app.largefiles.SharedFileRegistry
import app.zenbebex.FileDetail
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment

class SelectionToggleAction(
    private val kind: Int,
    private val adapter: ListAdapter<*, *>,
    private val fragment: BaseFragment
) : Function<Unit> {
    /**
     * The casts of the position, check state and type run before the try, so a value of the wrong
     * type throws to the caller instead of being ignored.
     */
    fun onItemCheckedChanged(positionValue: Any?, checkedValue: Any?, index: Int?, typeValue: Any?) {
        when (kind) {
            0 -> {
                val pos = (positionValue as Number).toInt()
                val checked = checkedValue as Boolean
                val type = typeValue as FileCategory
                // The position indexes OptionDialog.selectedItems, not the adapter's rows; for
                // example, pos 2 marks the third selected item. An index out of range or a
                // mismatched adapter is swallowed, and then the button is not refreshed.
                try {
                    (OptionDialog.selectedItems[pos] as FileItem).isChecked =
                        checked
                    (adapter as FileListAdapter).notifyDataSetChanged()
                    FCDownloadFragment.refreshButtonState(
                        fragment as FCDownloadFragment
                    )
                } catch (_: Exception) {
                }
            }

            // Junk screen: the entry at the position is taken from JunkSizeLevels.cache and must
            // be a JunkInfo.
            1 -> {
                val pos = (positionValue as Number).toInt()
                val checked = checkedValue as Boolean
                val type = typeValue as JunkType
                try {
                    (JunkSizeLevels.cache[pos] as JunkInfo).isChecked =
                        checked
                    (adapter as JunkAdapter).notifyDataSetChanged()
                    ZenbeBexFragment.updateCleanButton(
                        fragment as ZenbeBexFragment
                    )
                } catch (_: Exception) {
                }
            }

            else -> {
                // Large-files screen: the entry at the position comes from
                // SharedFileRegistry.selectedFiles and must be a FileDetail.
                val pos = (positionValue as Number).toInt()
                val checked = checkedValue as Boolean
                val type = typeValue as MediaType
                try {
                    (SharedFileRegistry.selectedFiles[pos] as FileDetail).isChecked =
                        checked
                    (adapter as LargeFilesAdapter).notifyDataSetChanged()
                    LargeFilesFragment.updateCleanButton(
                        fragment as LargeFilesFragment
                    )
                } catch (_: Exception) {
                }
            }
        }
    }

    /** The adapters' call form: [index] in the shared list, the new check state, the row, the type. */
    fun setChecked(index: Any?, checked: Any?, position: Int?, type: Any?) =
        onItemCheckedChanged(index, checked, position, type)
}
