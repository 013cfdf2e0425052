/*
 * Sets isFirstRun for five seconds while the file scan and the counter loop run side by side.
 * ScanAnimatorListener keeps loading the next image while the flag is set.
 */
package app.monitor2

import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun AppMonitorScanFragment.scanSupervisor() {
    coroutineScope {
        isFirstRun = true
        val scanFilesJob = launch { scanFiles() }
        val counterTextJob = launch { counterLoop() }
        // 5000 ms roughly matches the counter's 101 steps of 50 ms.
        kotlinx.coroutines.delay(5000L)
        isFirstRun = false
        scanFilesJob.join()
        counterTextJob.join()
    }
}
