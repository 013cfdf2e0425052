package app.download.callbacks

import analytics.NavigationHelper
import androidx.core.os.bundleOf
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The confirmed clean of the downloads screen: the checked files' paths go to the view model's
 * clean list with their total size, they are taken out of every deep clean list, and the screen
 * then opens the cleaning page (on the main thread), which deletes them.
 */
suspend fun loadDownloadsInBackground(fragment: FCDownloadFragment) {
    val viewModel = fragment.viewModel
    val checked = fragment.selectedItems.toList()
    viewModel.tempItems.clear()
    viewModel.tempItems.addAll(checked.map { it.filePath })
    viewModel.lastModified = checked.sumOf { it.size }
    viewModel.removeDeletedFromAllLists(viewModel.tempItems)
    withContext(Dispatchers.Main) {
        c_2.h(fragment)?.let {
            NavigationHelper.navigate(
                it,
                R.id.action_FCDownloadFragment_to_FullCleaningFragment,
                bundleOf(
                    "from_type" to 1,
                    "from_title" to fragment.binding?.toolbar?.title
                )
            )
        }
    }
}
