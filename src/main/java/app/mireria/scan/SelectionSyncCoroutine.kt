package app.mireria.scan

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScannedFragment

/**
 * Replaces tempItems with the checked paths and stores their summed size, both read from the same
 * current list.
 */
fun syncSelection(fragment: ScreenShotsScannedFragment) {
    val paths = fragment.adapter.currentList.filter { it.isChecked }.map { it.data.filePath }
    fragment.viewModel.apply {
        tempItems.clear()
        tempItems.addAll(paths)
        lastModified = fragment.adapter.currentList.filter { it.isChecked }
            .sumOf { it.data.size }
        // Deletes the checked screenshots and prunes them from the lists, as the other detail
        // screens do before the cleaning screen opens.
        removeDeletedFromAllLists(tempItems)
    }
}
