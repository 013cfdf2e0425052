/*
 * Walks every row of the external MediaStore files table, reading each path and reporting it with
 * a running count and the row total on the main thread. A short delay before each report spreads
 * the progress out. Rows with a null, empty or unreadable path are skipped without counting.
 * Failures are printed, and the cursor is closed in finally.
 */
package app.largefiles

import android.provider.MediaStore
import android.database.Cursor
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MediaFileQuery(
    private val fragment: LargeFilesScanFragment,
    private val callback: (String, Int, Int) -> Unit,
) {
    suspend fun run() {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf("_data")
            val resolver = fragment.getContext()?.getContentResolver()
            // A null context or a null query result ends the run with nothing reported.
            val typedCursor: Cursor? = resolver?.query(MediaStore.Files.getContentUri("external"), projection, null, null, null)
            cursor = typedCursor
            if (typedCursor == null) return

            val counter = Ref.IntRef()
            if (typedCursor.getCount() > 0 && typedCursor.moveToFirst()) {
                do {
                    val path: String? = try {
                        typedCursor.getString(typedCursor.getColumnIndexOrThrow("_data"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                    if (path != null && path.length > 0) {
                        // Integer division sets the per-row wait: 1000 rows give 5 ms each, about
                        // 5 s in all; 4000 or 7000 rows give 1 ms; 10000 or more give 1 ms. count
                        // is never zero here because of the getCount check.
                        val count = typedCursor.getCount()
                        // Pace the updates so that small libraries still take a few seconds to scan
                        val delayTime = if (count < 5000) {
                            (5000 / count).toLong()
                        } else if (count < 10000) {
                            (10000 / count).toLong()
                        } else {
                            1L
                        }
                        delay(delayTime)
                        counter.element = counter.element + 1
                        withContext(Dispatchers.Main) { ScanProgressReporter(callback, path, counter, typedCursor).report() }
                    }
                } while (typedCursor.moveToNext())
            }
            typedCursor.close()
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
}
