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
