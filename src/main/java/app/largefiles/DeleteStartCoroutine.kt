package app.largefiles

import app.junk.FileDeleter
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The delete screen's own start: deletes the files handed to it (the view model's downloadItems)
 * that are still there, then goes on to the result once the screen's dialog is gone.
 */
class DeleteStartCoroutine(private val fragment: LargeFilesDeleteFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val paths = fragment.viewModel.downloadItems.map { it.filePath }
        withContext(Dispatchers.IO) {
            paths.forEach { FileDeleter.deleteFileAt(it) }
        }
        fragment.navigateToResult()
    }
}
