/*
 * Waits one delay per list entry, each on the main dispatcher, so the total time is the list size
 * times the delay.
 */
package app.imagecompress

import app.photo.PhotoFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanItems(list: List<PhotoFile>, delay: Long) {
    for (item in list) {
        withContext(Dispatchers.Main) {
            delayCoroutine(delay)
        }
    }
}
