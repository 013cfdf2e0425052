/*
 * Waits 200 ms, then runs ScanPageLoadCoroutine on the main dispatcher. Cancelling the caller
 * during the wait skips the load, since delay is cancellable.
 */
package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import app.view.binding.ScanPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DelayedScanCoroutine(
    fragment: AlsaLorScanFragment,
    binding: ScanPageBinding,
) =
    with(fragment) {
        delay(200)
        withContext(Dispatchers.Main) { ScanPageLoadCoroutine(fragment, binding) }
    }
