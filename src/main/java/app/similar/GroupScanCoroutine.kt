/*
 * Runs a similar-photo scan over a list of media and publishes the groups it finds. Lists of up to
 * 10 items are hashed in one pass on the caller's context, with a pause before each item. Larger
 * lists are split into at most five chunks that are hashed concurrently on the IO dispatcher, and
 * the groups are published only after every chunk has finished. An empty list skips hashing and
 * only marks the scan finished, on Main.
 */
package app.similar

import android.content.Context
import media.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * totalFiles is set first because hashAndGroup divides processedCount by it to compute the
 * progress percentage.
 */
internal suspend fun SimilarScanner.groupScan(it: ArrayList<MediaItem>, context: Context) {
    totalFiles = it.size
    if (it.isNotEmpty()) {
        if (it.size > 10) {
            // Split the files into five chunks that are hashed in parallel
            val size = it.size
            // This rounds size/5 up. For example, 12 items give a length of 3 and four chunks, so
            // the fifth scanChunk call sees index 4, which is not below chunkCount 4, and does
            // nothing.
            val chunkLength = (size + 4) / 5
            val arrayList = ArrayList<List<MediaItem>>()
            var end = chunkLength
            var start = 0
            while (start < size) {
                // Only the last chunk can run past the end, so its end is clamped to size.
                if (end > size) {
                    end = size
                }
                arrayList.add(it.toList().subList(start, end))
                start = end
                end += chunkLength
            }
            val chunkCount = arrayList.size
            val firstChunk = MainScope().async(Dispatchers.IO) {
                scanChunk(chunkCount, arrayList, 0)
            }
            val secondChunk = MainScope().async(Dispatchers.IO) {
                scanChunk(chunkCount, arrayList, 1)
            }
            val thirdChunk = MainScope().async(Dispatchers.IO) {
                scanChunk(chunkCount, arrayList, 2)
            }
            val fourthChunk = MainScope().async(Dispatchers.IO) {
                scanChunk(chunkCount, arrayList, 3)
            }
            val fifthChunk = MainScope().async(Dispatchers.IO) {
                scanChunk(chunkCount, arrayList, 4)
            }
            // Every chunk is awaited before publishResults, so publishing sees the hashes from all
            // chunks.
            firstChunk.await()
            secondChunk.await()
            thirdChunk.await()
            fourthChunk.await()
            fifthChunk.await()
            publishResults(context)
        } else {
            // Passing true makes hashAndGroup wait 300 ms before each item.
            hashAndGroup(it, true)
            publishResults(context)
        }
        return
    }
    // Reached only for an empty list, which only resets the scan flags.
    withContext(Dispatchers.Main) {
        emptyScanBlock()
    }
}

/**
 * The group scan as a coroutine block: hashes and groups items, the media found by the picker's
 * loader (non-media entries are skipped).
 */
class GroupScanCoroutine(
    private val scanner: SimilarScanner,
    private val items: List<Any?>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    constructor(scanner: SimilarScanner, items: List<Any?>, context: Context, continuation: Continuation<*>?) :
        this(scanner, items, context)

    override suspend fun invoke(scope: CoroutineScope) {
        scanner.groupScan(ArrayList(items.filterIsInstance<MediaItem>()), context)
    }
}
