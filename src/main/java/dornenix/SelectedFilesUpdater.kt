/*
 * Turns the adapter's checked FileItems into deletions: it refills viewModel.value.tempItems with
 * their paths, stores their total size in lastModified, then deletes each recorded path.
 */
package dornenix

import app.junk.FileDeleter.deleteFileAt
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScannedFragment

/**
 * 更新选中的文件列表
 */
class SelectedFilesUpdater(
    private val fragment: DorneNixScannedFragment
) {
    fun update() {
        val item = fragment.viewModel
        val adapter = fragment.getAdapter()
        val adapterItems = adapter.items.filterIsInstance<FileItem>()

        val checkedItem = adapterItems.filter { it.checked }
        item.value.tempItems.clear()
        checkedItem.forEach {
            item.value.tempItems.add(it.path)
        }

        // Sum of the checked sizes: for example, 100 and 250 bytes give 350. It is computed before
        // deletion, so it reflects what was selected.
        item.value.lastModified = adapterItems.filter { x ->
            x.checked
        }.sumOf {
            it.size
        }.toLong()

        // Deletion walks tempItems, so the list must be filled first.
        item.value.tempItems.forEach {
            deleteFileAt(it)
        }
    }
}
