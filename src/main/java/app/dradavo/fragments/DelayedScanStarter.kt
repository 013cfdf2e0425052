package app.dradavo.fragments

import android.database.Cursor
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScanFragment
import kotlinx.coroutines.withTimeoutOrNull

/** Runs the media file scan, reporting progress into the given callback; times out after 60s. */
suspend fun delayedScanStarter(
    hostFragment: EmptyFolderScanFragment,
    onProgress: (String, Int, Cursor) -> Unit
): Any? {
    // Null means either timeout or no query could be made; callers cannot tell which.
    return withTimeoutOrNull(60000) { // 60 seconds timeout for scanning
        mediaFileScanner(hostFragment, onProgress)
    }
}
