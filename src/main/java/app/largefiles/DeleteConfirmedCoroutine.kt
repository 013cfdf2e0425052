package app.largefiles

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import app.junk.FileDeleter
import app.zenbebex.FileDetail
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs once the user confirmed the delete dialog of the large files list: deletes the checked
 * files, hands them to the delete screen (the view model's downloadItems, whose total it counts
 * down), drops them from the list and opens the delete screen.
 */
class DeleteConfirmedCoroutine(private val fragment: LargeFilesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val checked: List<FileDetail> = SharedFileRegistry.selectedFiles.filter { it.checked && !it.isHeader }
        withContext(Dispatchers.IO) {
            checked.forEach { FileDeleter.deleteFileAt(it.path) }
        }
        AnalyticsLogger.logEvent("LAR_CLEAN_START")

        viewModel.downloadItems.clear()
        viewModel.downloadItems.addAll(viewModel.selectedItems)

        // Deleted rows leave the list; a header whose files are all gone leaves with them.
        val deletedPaths = checked.map { it.path }.toHashSet()
        val remaining = (viewModel.files.value ?: emptyList()).filter { it.path !in deletedPaths }
        val keptTypes = remaining.filter { !it.isHeader }.map { it.type }.toSet()
        viewModel.files.value = remaining.filter { !it.isHeader || it.type in keptTypes }
        viewModel.largeFilesSize = (viewModel.largeFilesSize - checked.sumOf { it.size }).coerceAtLeast(0L)
        SharedFileRegistry.selectedFiles.removeAll(checked)

        val navController = c_2.h(fragment)
        if (navController != null) {
            NavigationHelper.navigate(navController, R.id.action_LargeFilesFragment_to_LargeFilesDeleteFragment)
        }
    }
}
