/*
 * Runs the MediaStore path walk under a time limit; withTimeoutOrNull cancels it on timeout and
 * returns normally, so no timeout exception reaches the caller.
 */
package app.largefiles

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.withTimeoutOrNull

class DelayedFileQuery(
    private val fragment: LargeFilesScanFragment,
    private val callback: (String, Int, Int) -> Unit,
) {
    suspend fun run() {
        // The scan is given at most one minute
        withTimeoutOrNull(60000L) {
            MediaFileQuery(fragment, callback).run()
        }
    }
}
