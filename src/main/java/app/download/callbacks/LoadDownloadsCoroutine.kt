/*
 * Runs the background download load on the IO dispatcher as a child of the caller's scope and
 * suspends the caller until it ends.
 */
package app.download.callbacks

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadDownloads(fragment: FCDownloadFragment) {
    launch(Dispatchers.IO) { loadDownloadsInBackground(fragment) }.join()
}
