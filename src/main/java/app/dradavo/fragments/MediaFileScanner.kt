/*
 * Queries MediaStore for the file-path column and walks every row, pausing between rows and
 * posting each non-empty path with a running count to the callback on the main thread. The cursor
 * is closed after the loop and again in finally, so a successful call returns an already closed
 * cursor.
 */
package app.dradavo.fragments

import android.database.Cursor
import android.provider.MediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Walks the MediaStore file paths, pacing each one with a delay and reporting progress on the
 * main thread. Returns the closed cursor, null when no query could be made, or Unit on error.
 */
suspend fun mediaFileScanner(
    fragment: EmptyFolderScanFragment,
    onProgress: (String, Int, Cursor) -> Unit
): Any? {
    var cursor: Cursor? = null
    return try {
        val contentResolver = fragment.context?.contentResolver
        val uri = MediaStore.Files.getContentUri("external")
        cursor = contentResolver?.query(uri, arrayOf(MediaStore.Files.FileColumns.DATA), null, null, null)
        // A missing context or a null query result returns null here; finally still runs and skips
        // the close.
        val scanCursor = cursor ?: return null
        if (scanCursor.count > 0 && scanCursor.moveToFirst()) {
            var index = 0
            do {
                val path = try {
                    scanCursor.getString(scanCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                } catch (e: Exception) {
                    e.printStackTrace(); ""
                }
                if (!path.isNullOrEmpty()) {
                    val total = scanCursor.count
                    // Integer division spreads the walk over a fixed span: 2,000 rows wait
                    // 5000/2000 = 2 ms each, 8,000 rows wait 10000/8000 = 1 ms, and 10,000 or more
                    // wait 1 ms. total is never zero because count > 0 was checked.
                    val delayTime = when {
                        total < 5000 -> (5000L / total)
                        total < 10000 -> (10000L / total)
                        else -> 1L
                    }
                    delay(delayTime)
                    // Only rows with a path advance the count, so skipped rows leave gaps in
                    // neither index nor progress.
                    index++
                    withContext(Dispatchers.Main) { onProgress(path, index, scanCursor) }
                }
            } while (scanCursor.moveToNext())
        }
        scanCursor.close()
        scanCursor
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
