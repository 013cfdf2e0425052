/*
 * Drives the media scan animation for ZenbeBexFragment. It counts the external MediaStore files
 * and steps through that count with a delay per step. After each step, it posts a random visited
 * path and a progress value to the fragment on the main thread. The progress shown is capped by
 * the junk and cache scans' progress fields in JunkCacheScanner, so it cannot run ahead of them.
 */
package app.junk

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import session.CleanSessionState

class MediaScanJob(private val fragment: ZenbeBexFragment, private val result: Ref.ObjectRef<*>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored; only the fragment and result are kept.
     */
    constructor(completion: kotlin.coroutines.Continuation<*>?, fragment: ZenbeBexFragment, result: Ref.ObjectRef<*>) :
        this(fragment, result)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = scanMediaFiles()

    /**
     * The cursor is used only for its row count and is closed in finally on every path, including
     * the early return.
     */
    @Throws(Exception::class)
    suspend fun scanMediaFiles() {
        var cursor: Cursor? = null
        try {
            val query = arrayOf("_data")
            val context: Context? = fragment.context
            if (context != null) {
                val contentResolver = context.contentResolver
                if (contentResolver != null) {
                    cursor = contentResolver.query(
                        MediaStore.Files.getContentUri("external"),
                        query,
                        null,
                        null,
                        null
                    )
                }
            }
            // Without a context or resolver there is no cursor, so nothing is posted.
            if (cursor == null) return
            val count = cursor.count
            // Aims for about five to ten seconds in total; for example, 2000 files give 2 ms a
            // step, 8000 give 1 ms, and 0 files give 5000 ms, though then the loop does not run.
            val delayTime = when {
                count < 5000 -> 5000 / maxOf(count, 1)
                count < 10000 -> 10000 / count
                else -> 1
            }.toLong()
            if (count > 0 && cursor.moveToFirst()) {
                var mediaIndex = 0
                while (true) {
                    var nextIndex = mediaIndex + 1
                    val percent = ((nextIndex * 1.0f / count) * 1000).toInt()
                    // Takes the smallest of the three values; for example, a cache scan at 400, a
                    // junk scan at 900 and a media step at 700 show 400.
                    val progress = minOf(
                        JunkCacheScanner.progressPercent,
                        minOf(JunkCacheScanner.progressLimit, percent)
                    )
                    val randomPath = JunkCacheScanner.getRandomCachePath()
                    // Step faster once a result is already available
                    if (result.element != null) {
                        nextIndex = mediaIndex + 11
                    }
                    // Hops to the main thread because the deferred job updates the fragment's
                    // views.
                    withContext(Dispatchers.Main) {
                        (ZenbeBexDeferredJob(fragment, randomPath, progress, percent, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
                    }
                    mediaIndex = nextIndex
                    delay(delayTime)
                    // Stops at the last row, when progress reaches 1000 or on cancel, whichever
                    // comes first.
                    if (mediaIndex >= count || progress >= 1000 || CleanSessionState.cancelled) break
                }
            }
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
