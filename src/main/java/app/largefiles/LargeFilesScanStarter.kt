/*
 * Wraps the fragment in a ScanProgressCallback with variant 2 and runs the timed media query in a
 * child scope, returning when it ends.
 */
package app.largefiles

import app.imagecompress.ScanProgressCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.coroutineScope

class LargeFilesScanStarter(
    private val fragment: LargeFilesScanFragment,
) {
    suspend fun start() {
        val callback = ScanProgressCallback(2, fragment)
        coroutineScope { DelayedFileQuery(fragment, callback).run() }
    }
}
