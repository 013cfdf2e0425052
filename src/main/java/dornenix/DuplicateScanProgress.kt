package dornenix

import android.content.Context
import android.provider.MediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The progress side of the duplicate scan: counts the MediaStore files of the given media types
 * (modified within timeRange ms, or all of them when timeRange is 0) and reports each one to
 * onProgress as (current, total) on the main thread, paced so a small library still takes a few
 * seconds. Stops when the finder is cancelled.
 */
suspend fun DuplicateFinder.start(
    context: Context,
    mediaTypes: IntArray,
    timeRange: Long,
    onProgress: (Any?, Any?) -> Unit
) {
    val selection = StringBuilder()
    val args = ArrayList<String>()
    if (mediaTypes.isNotEmpty()) {
        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE)
            .append(" IN (")
            .append(mediaTypes.joinToString(",") { "?" })
            .append(")")
        mediaTypes.forEach { args.add(it.toString()) }
    }
    if (timeRange > 0) {
        if (selection.isNotEmpty()) selection.append(" AND ")
        selection.append(MediaStore.Files.FileColumns.DATE_MODIFIED).append(" >= ?")
        // DATE_MODIFIED is in seconds.
        args.add(((System.currentTimeMillis() - timeRange) / 1000).toString())
    }
    val cursor = try {
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.Files.FileColumns.DATA),
            selection.toString().ifEmpty { null },
            if (args.isEmpty()) null else args.toTypedArray(),
            null
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: return
    cursor.use {
        val total = it.count
        if (total <= 0 || !it.moveToFirst()) return
        // About 5 s for a small library, 1 ms a file for a large one.
        val pause = if (total < 5000) 5000L / total else 1L
        var current = 0
        do {
            if (DuplicateFinder.cancelled) break
            current++
            delay(pause)
            val shown = current
            withContext(Dispatchers.Main) { onProgress(shown, total) }
        } while (it.moveToNext())
    }
}

/**
 * Once the search and the count are done: the progress reads full, and the size of the copies the
 * search checked for deletion is kept on the scan page's view model for the clean that follows.
 */
fun persistScanResults(fragment: DorneNixScanFragment) {
    val checkedSize = DuplicateFinder.instance.results
        .filterIsInstance<FileItem>()
        .filter { it.isChecked }
        .sumOf { it.size }
    fragment.viewModel.lastModified = checkedSize
    fragment.binding?.scanView?.let { scanView ->
        scanView.progressBar.progress = scanView.progressBar.max
    }
}
