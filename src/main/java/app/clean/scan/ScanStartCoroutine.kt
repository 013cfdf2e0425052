/*
 * Runs ScanTimeoutCoroutine as a child scope with the fragment and a ScanProgressCallback, and
 * suspends until it completes.
 */
package app.clean.scan

import app.imagecompress.ScanProgressCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment
import kotlinx.coroutines.coroutineScope

internal suspend fun startScan(fragment: AppCleanScanFragment) {
    val scanCallback = ScanProgressCallback(1, fragment)
    coroutineScope(
        ScanTimeoutCoroutine(fragment, scanCallback)
    )
}
