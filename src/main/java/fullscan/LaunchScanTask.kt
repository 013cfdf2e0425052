package fullscan

import app.alsalor.AlsaLorScanCoroutine
import app.alsalor.AlsaLorScanDelayTask
import app.alsalor.AlsaLorSecondDelayTask
import app.alsalor.DelayedScanCoroutine
import app.alsalor.ScanFilesLambda
import app.alsalor.ScanLauncher
import app.alsalor.StartScanLambda
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Scans storage for the fragment's current mode: the scan page shows its category rows one by one
 * while the walk (ScanFilesLambda) runs beside the path-by-path progress (ScanLauncher); once both
 * end, every row is ticked and the results of the mode are shown.
 */
class LaunchScanTask(
    private val fragment: AlsaLorScanFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        fragment.isScanning = true
        // A stop left by an earlier leave flow must not end this walk at its first entry.
        session.CleanSessionState.stopRequested = false
        // Set by the walk once every list is published; the progress hurries on when it is.
        val scanDone = Ref.BooleanRef()
        try {
            AlsaLorScanCoroutine(fragment, binding)
            coroutineScope {
                launch { DelayedScanCoroutine(fragment, binding) }
                launch { AlsaLorScanDelayTask(fragment, binding).run() }
                launch { AlsaLorSecondDelayTask(fragment, binding).run() }
                val walk = launch(Dispatchers.IO) { ScanFilesLambda(fragment, scanDone).invoke(this) }
                val progress = launch(Dispatchers.IO) {
                    try {
                        ScanLauncher(fragment, scanDone).run()
                    } catch (e: TimeoutCancellationException) {
                        e.printStackTrace()
                    }
                }
                walk.join()
                progress.join()
            }
            withContext(Dispatchers.Main) { StartScanLambda(fragment, scanDone).invoke(this) }
            // The ticks of the last rows are seen before the results replace the page.
            delay(300L)
        } finally {
            fragment.isScanning = false
        }
        if (fragment.binding != null) fragment.showResult()
    }
}
