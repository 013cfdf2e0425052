package app.dradavo.fragments

import android.os.Environment
import android.widget.Toast
import app.zenbebex.FileItem
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Storage access was refused: says so and leaves the scan screen, since there is nothing it can
 * scan.
 */
suspend fun showRetryPrompt(fragment: EmptyFolderScanFragment) {
    val context = fragment.context ?: return
    Toast.makeText(context, context.getString(R.string.permiss_no_tip), Toast.LENGTH_SHORT).show()
    c_2.h(fragment)?.popBackStack()
}

/**
 * Keeps the scan screen up for at least three seconds, so the scan animation plays through even
 * when storage holds few folders; the scan joins it before showing results.
 */
class JunkItemHolder(private val fragment: EmptyFolderScanFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(MIN_SCAN_MILLIS)
    }

    companion object {
        const val MIN_SCAN_MILLIS = 3000L
    }
}

/**
 * The empty-folder scan. After a short start delay it walks every folder under external storage,
 * one top-level folder at a time, reporting (folder path, folders done, top-level folder count) to
 * progress on the main thread, and publishes the empty folders it found (checked, ready to clean)
 * in the view model's scanned file list.
 */
class DelayedScanStarter(
    private val fragment: EmptyFolderScanFragment,
    private val progress: (Any?, Any?, Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(START_DELAY_MILLIS)
        val root = Environment.getExternalStorageDirectory()
        val topFolders = root.listFiles()?.filter { it.isDirectory }.orEmpty()
        val found = ArrayList<FileItem>()
        topFolders.forEachIndexed { index, folder ->
            collectEmptyFolders(folder, found)
            withContext(Dispatchers.Main) {
                progress(folder.absolutePath, index + 1, topFolders.size)
            }
        }
        if (topFolders.isEmpty()) {
            // Nothing to walk: the bar still ends full.
            withContext(Dispatchers.Main) { progress(root.absolutePath, 1, 1) }
        }
        fragment.viewModel.largeFilesSource.postValue(found)
    }

    /** Adds folder and every folder below it that has no entries at all. */
    private fun collectEmptyFolders(folder: File, found: MutableList<FileItem>) {
        // An unreadable folder (null listing) is skipped rather than reported as empty.
        val children = folder.listFiles() ?: return
        if (children.isEmpty()) {
            found.add(
                FileItem(
                    filePath = folder.absolutePath,
                    fileName = folder.name,
                    lastModified = folder.lastModified(),
                    isChecked = true
                )
            )
            return
        }
        children.filter { it.isDirectory }.forEach { collectEmptyFolders(it, found) }
    }

    companion object {
        const val START_DELAY_MILLIS = 300L
    }
}
