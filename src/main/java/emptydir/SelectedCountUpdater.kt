/*
 * Copies the paths of the checked rows into the view model's selectedPaths, stores their count in
 * lastModified, and passes the paths to removeDeletedLargeFiles.
 */
package emptydir

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.empty.FCEmptyDirFragment

class SelectedCountUpdater(private val fragment: FCEmptyDirFragment) {

    fun update() {
        // Clearing first keeps paths from an earlier clean out of the collection.
        fragment.getViewModel().selectedPaths.clear()
        val selectedList = fragment.getAdapter().currentList.filter { it.isChecked }
// Add the file paths of the checked items
        selectedList.forEach { item ->
            val path = item.data.filePath
            fragment.getViewModel().selectedPaths.add(path)

        }
        fragment.getViewModel().lastModified =
            fragment.getAdapter().currentList.filter { it.isChecked }.size.toLong()
        fragment.getViewModel().removeDeletedLargeFiles(fragment.getViewModel().selectedPaths)

    }
}
