/*
 * Counts from 0 to 100 inclusive, showing each value on the main thread and then pausing 50 ms, so
 * 101 updates take about five seconds.
 */
package app.monitor2

import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import kotlinx.coroutines.Dispatchers

internal suspend fun AppMonitorScanFragment.counterLoop() {
    var counter = 0
    while (counter <= 100) {
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            showCounter(counter)
        }
        counter++
        kotlinx.coroutines.delay(50L)
    }
}
