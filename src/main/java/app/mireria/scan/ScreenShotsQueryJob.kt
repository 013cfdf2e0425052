/*
 * Reads the _data column of every row in the external MediaStore Files table. Each non-empty path
 * goes to block on the main thread with a running count and the total row count, with a pause
 * before each one. A missing context, a null cursor or an empty table return quietly. Exceptions
 * are printed rather than rethrown, and the cursor is closed in finally.
 */
package app.mireria.scan

import android.database.Cursor
import android.provider.MediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Walks every file path known to MediaStore and hands each non-empty one to the
// callback on the main thread, pausing a little between entries.
suspend fun ScreenShotsScanFragment.queryScreenShots(block: (String, Int, Int) -> Unit) {
    var openCursor: Cursor? = null
    try {
        val contentResolver = context?.contentResolver ?: return
        val uri = MediaStore.Files.getContentUri("external")
        val cursor: Cursor =
            contentResolver.query(uri, arrayOf("_data"), null, null, null) ?: return
        openCursor = cursor
        // Requiring count above zero also keeps the divisions below from dividing by zero.
        if (cursor.count <= 0 || !cursor.moveToFirst()) {
            cursor.close()
            return
        }
        val count = Ref.IntRef()
        do {
            var path: String? = null
            try {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!path.isNullOrEmpty()) {
                // Spread the scan over a few seconds depending on how many entries there are
                val cursorCount = cursor.count
                // Worked numbers: 100 rows wait 50 ms each, 2,000 rows wait 2 ms, and 8,000 or
                // more wait 1 ms. Empty-path rows still count toward the total.
                val delayMs = when {
                    cursorCount < 5_000 -> (5_000 / cursorCount).toLong()
                    cursorCount < 10_000 -> (10_000 / cursorCount).toLong()
                    else -> 1L
                }
                delay(delayMs)

                val resolvedPath = path
                count.element++
                withContext(Dispatchers.Main) {
                    block(resolvedPath, count.element, cursor.count)
                }
            }
        } while (cursor.moveToNext())
        cursor.close()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            openCursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
