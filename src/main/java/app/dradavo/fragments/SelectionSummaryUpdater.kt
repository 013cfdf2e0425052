/*
 * Copies the checked rows' items into selectedPaths, stores their count in lastModified, then
 * passes that set to removeDeletedLargeFiles.
 */
package app.dradavo.fragments

import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScannedFragment

fun updateSelectionSummary(fragment: EmptyFolderScannedFragment) {
    val selectedItems =
        fragment.adapter.differ.currentList.filter { it.checked }.map { it.item }
    fragment.viewModel.selectedPaths.run {
        clear(); addAll(selectedItems)
    }

    fragment.viewModel.lastModified =
        fragment.adapter.differ.currentList.filter { it.checked }.size.toLong()

    fragment.viewModel.removeDeletedLargeFiles(fragment.viewModel.selectedPaths)
}
