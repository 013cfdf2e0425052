/*
 * Runs ScanTimeoutTask with a DorneNixScanCallback of kind 1. coroutineScope returns only after
 * every child coroutine started inside it has finished.
 */
package dornenix

import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import kotlinx.coroutines.coroutineScope

class ScanLaunchTask(private val fragment: DorneNixScanFragment) {
    suspend fun run() {
        val cb = DorneNixScanCallback(fragment, 1)
        coroutineScope {
            ScanTimeoutTask(fragment, cb).run()
        }
    }
}
