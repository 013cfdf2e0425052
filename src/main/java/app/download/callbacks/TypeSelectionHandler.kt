/*
 * Applies a group check box to every item of one type on one of three screens picked by kind:
 * downloads, junk or large files. Each branch sets the state on all matching entries in the shared
 * selection list and in the fragment's own items. It then sets isAllChecked on the row at the
 * given position, redraws the adapter and updates the screen's action button. Arguments are cast
 * before any try, so wrong types throw to the caller, while failures inside a try are swallowed.
 */
package app.download.callbacks

import androidx.recyclerview.widget.ListAdapter
import app.junk.JunkAdapter
import app.junk.JunkSizeLevels
import app.junk.JunkType
import app.zenbebex.FileType as MediaType
import app.junk.JunkInfo
import app.zenbebex.FileDetail
import app.zenbebex.StoragePermissionFragment as BaseFragment
import app.largefiles.LargeFilesAdapter
import app.largefiles.SharedFileRegistry
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment

class TypeSelectionHandler(
    private val kind: Int,
    private val adapter: ListAdapter<*, *>,
    private val fragment: BaseFragment
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(checkedValue: Any?, typeValue: Any?, positionValue: Any?) {
        when (kind) {
            0 -> {
                val check = checkedValue as Boolean
                val type = typeValue as FileCategory
                val position = (positionValue as Number).toInt()
                val downloadFragment = fragment as FCDownloadFragment

                try {
                    // Matching is by equality with the type: checking type X sets isChecked on
                    // every X entry in both lists and leaves other types alone.
                    for (item in OptionDialog.selectedItems.filter { type == it.type }) {
                        item.isChecked = check
                    }
                    for (item in downloadFragment.items.filter { type == it.type }) {
                        item.isChecked = check
                    }
                    // Here the position indexes the fragment's items. Unchecking a group that
                    // still has selected entries gives false, but unchecking one with none gives
                    // true.
                    val current = downloadFragment.items[position]
                    // The group counts as fully checked when it is empty or was just checked.
                    current.isAllChecked =
                        OptionDialog.selectedItems.filter { type == it.type }
                            .isEmpty() || check
                    (adapter as FileListAdapter).notifyDataSetChanged()
                    FCDownloadFragment.refreshButtonState(downloadFragment)
                } catch (_: Exception) {
                }
            }

            1 -> {
                val check = checkedValue as Boolean
                val junkType = typeValue as JunkType
                val position = (positionValue as Number).toInt()
                val junkFragment = fragment as ZenbeBexFragment

                // The two passes have their own try, so if either fails the handler returns before
                // touching the row, the adapter or the button.
                try {
                    // filterIsInstance drops cache entries that are not JunkInfo before matching
                    // the type.
                    for (info in JunkSizeLevels.cache.filterIsInstance<JunkInfo>().filter { junkType == it.type }) {
                        info.isChecked = check
                    }
                    for (info in junkFragment.items.filter { junkType == it.type }) {
                        info.isChecked = check
                    }
                } catch (e: Exception) {
                    return
                }

                // A bad position here skips only the row flag, the redraw and the button refresh,
                // and the check states set above remain.
                try {
                    val info = junkFragment.items[position]
                    info.isAllChecked =
                        JunkSizeLevels.cache.filterIsInstance<JunkInfo>().filter { junkType == it.type }
                            .isEmpty() || check
                    if (junkType == JunkType.APP_CACHE) {
                        val allChecked = junkFragment.items[position].isAllChecked
                    }
                    (adapter as JunkAdapter).notifyDataSetChanged()
                    ZenbeBexFragment.updateCleanButton(junkFragment)
                } catch (_: Exception) {
                }
            }

            else -> {
                val check = checkedValue as Boolean
                val mediaType = typeValue as MediaType
                val position = (positionValue as Number).toInt()
                val largeFragment = fragment as LargeFilesFragment

                try {
                    // selectedFiles is filtered by type directly, while the fragment's items are
                    // first narrowed to FileDetail.
                    for (detail in SharedFileRegistry.selectedFiles.filter {
                        mediaType == it.type
                    }) {
                        detail.isChecked = check
                    }
                    for (detail in largeFragment.items.filterIsInstance<FileDetail>().filter { mediaType == it.type }) {
                        detail.isChecked = check
                    }
                    // If the row at the position is not a FileDetail, the cast throws and is
                    // swallowed, so no redraw or button update happens.
                    val detail = largeFragment.items[position] as FileDetail
                    detail.isAllChecked =
                        SharedFileRegistry.selectedFiles.filter { mediaType == it.type }
                            .isEmpty() || check
                    (adapter as LargeFilesAdapter).notifyDataSetChanged()
                    LargeFilesFragment.updateCleanButton(largeFragment)
                } catch (_: Exception) {
                }
            }
        }
    }
}
