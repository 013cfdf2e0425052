/*
 * Paces a simulated scan progress by the number of files MediaStore reports on external storage;
 * only the row count is read from the cursor. Each step shows a random app name from the view
 * model, with the storage root stripped, plus a per-mille fraction on the main thread. A shared
 * stop flag speeds the steps up, and the session stop ends the loop.
 */
package app.alsalor

import session.CleanSessionState
import android.database.Cursor
import android.provider.MediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MediaFileScanner(
    private val fragment: AlsaLorScanFragment,
    private val stopFlag: Ref.BooleanRef
) {

    suspend fun scan() {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
            cursor = fragment.context?.contentResolver?.query(
                MediaStore.Files.getContentUri("external"),
                projection, null, null, null
            )
            if (cursor == null) return

            val fileCount = cursor.count
            val delayMs = when {
                // Integer division paces the delays to about 5 or 10 seconds in total: 2000 files
                // give 5000/2000 = 2 ms per step, and 8000 files give 10000/8000 = 1 ms.
                fileCount < 5000 -> (5000 / fileCount).toLong()
                fileCount < 10000 -> (10000 / fileCount).toLong()
                else -> 1L
            }
            if (fileCount > 0 && cursor.moveToFirst()) {
                var progress = 0
                while (true) {
                    progress += 1
                    // This is progress in per-mille, so step 250 of 1000 files gives 250.
                    val fraction = (progress * 1f / fileCount * 1000).toInt()
                    val displayPath = fragment.viewModel.pickRandomAppName()
                        .replace("/storage/emulated/0", "")
                    val finished = stopFlag.element

                    // Once stopped, skip ahead faster through the remaining items
                    if (finished) progress += 10

                    withContext(Dispatchers.Main) {
                        ScanPathLambda(fragment, displayPath, fraction, stopFlag).invoke(this)
                    }
                    delay(delayMs)

                    // The loop ends when either progress bound is reached, which the stop flag's
                    // extra 10 per step makes sooner, or after the current step once a session
                    // stop is requested.
                    if (progress >= fileCount || fraction >= 1000 || CleanSessionState.stopRequested) break
                }
            }

        } catch (e: CancellationException) {
            // Cancellation, including ScanTimeoutTask's timeout, is rethrown so the general catch
            // below does not swallow it.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The cursor is closed in finally so it is released on return, error or
                // cancellation.
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
