/*
 * Walks the external MediaStore file table one row at a time and reads each row's data-column
 * path. It pauses briefly for each usable path and reports progress to onFile on the main thread
 * through reportFileCount. A missing context or a null query result makes it return quietly.
 * Exceptions are printed and swallowed, and the cursor is closed in finally.
 */
package app.clean.scan

import android.database.Cursor
import android.provider.MediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun scanMediaFiles(fragment: AppCleanScanFragment, onFile: (String, Int, Int) -> Unit) {
    var cursor: Cursor? = null
    try {
        val collection = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)

        cursor = fragment.context?.contentResolver
            ?.query(collection, projection, null, null, null)
        val mediaCursor = cursor ?: return

        val cursorCount = mediaCursor.count
        if (cursorCount > 0 && mediaCursor.moveToFirst()) {
            val counter = IntRef()

            // Returns an empty string when the column is missing or cannot be read, so the row is
            // skipped below instead of ending the loop.
            fun getPathFromCursor(cursor: Cursor): String? {
                return try {
                    val index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    cursor.getString(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }

            do {
                val path = getPathFromCursor(mediaCursor)

                if (!path.isNullOrEmpty()) {
                    // Paces the scan so that all entries take roughly five to ten seconds
                    val delayTime = when {
                        // Integer division applies here: 2000 rows give 2 ms each, about 4 s in
                        // total, and 8000 rows give 1 ms each, about 8 s in total.
                        cursorCount < 5000 -> 5000L / cursorCount
                        cursorCount < 10000 -> 10000L / cursorCount
                        else -> 1L
                    }

                    delay(delayTime)
                    // Counts only rows with a non-empty path, so the reported count can end below
                    // cursor.count.
                    counter.element++

                    withContext(Dispatchers.Main) {
                        reportFileCount(onFile, path, counter, mediaCursor)
                    }
                }

            } while (mediaCursor.moveToNext())
        }
        mediaCursor.close()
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
