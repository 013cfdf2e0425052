/*
 * Walks the external MediaStore files table and reports scan progress as (rows counted, total
 * rows) on the main thread. It paces each report with a delay sized to the total so that the
 * visible scan takes roughly a fixed time. It stops when DuplicateFinder.cancelled is set or the
 * cursor runs out, and it always closes the cursor. It returns without any report if the fragment
 * has no context, the query throws, or the query yields no cursor.
 */
package dornenix

import android.provider.MediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun scanMediaFiles(
    fragment: DorneNixScanFragment,
    onCount:(current:Int, total:Int) -> Unit) {
    // A detached fragment has no context, so the scan ends before querying.
    val contentResolver = fragment.context?.contentResolver ?: return
    val fileUri = MediaStore.Files.getContentUri("external")
    val cursor = try {
        contentResolver.query(
            fileUri, arrayOf("_data"), null, null, null)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    if (cursor == null) return
    try {
        val count = cursor.count
        if (count > 0 && cursor.moveToFirst()) {
            // Counts only rows with a non-empty path, so the final count can stay below the total
            // passed to onCount.
            val position = Ref.IntRef()
            while (true) {
                val path = try {
                    cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (path != null && path.length > 0) {
                    val count2 = cursor.count
                    // Worked numbers: 1200 rows wait 6000 / 1200 = 5 ms each, about 6 s in all;
                    // 8000 rows wait 12000 / 8000 = 1 ms each; 10000 or more wait 1 ms each.
                    // count2 can't be zero here because count > 0 was checked above.
                    val sleepTime = if (count2 < 5000) {
                        6000L / count2
                    } else if (count2 < 10000) {
                        12000L / count2
                    } else {
                        1L
                    }
                    delay(sleepTime)
                    position.element = position.element + 1
                    // onCount is switched to Main because its callers update views.
                    withContext(Dispatchers.Main) {
                        onCount(
                            position.element,
                            cursor.count
                        )
                    }
                }
                // Cancellation is checked once per row, after that row's report.
                if (DuplicateFinder.cancelled || !cursor.moveToNext()) {
                    break
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // A failure while closing is printed and swallowed, so it can't replace an exception from
        // the scan loop.
        try {
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
