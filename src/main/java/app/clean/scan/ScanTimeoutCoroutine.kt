package app.clean.scan

import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
import kotlinx.coroutines.withTimeout

// Runs the media scan, giving up after one minute.
suspend fun scanTimeoutCoroutine(fragment: AppCleanScanFragment, callback: CheckListener) =
    withTimeout(60000L) {
        // withTimeout throws TimeoutCancellationException to the caller if the scan runs past
        // 60000 ms.
        fragment.mediaScanCoroutine(callback)
    }

/** The scan start's form: runs [scanTimeoutCoroutine] in the caller's scope. */
class ScanTimeoutCoroutine(
    private val fragment: AppCleanScanFragment,
    private val callback: CheckListener
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        scanTimeoutCoroutine(fragment, callback)
    }
}
