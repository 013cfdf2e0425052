package app.mireria.scan

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import kotlinx.coroutines.withTimeoutOrNull

// Runs the screenshot query, giving up after one minute.
suspend fun ScreenShotsScanFragment.delayedScreenShotsScan(block: (String, Int, Int) -> Unit) =
    withTimeoutOrNull(60_000L) {
        // Cancellation reaches the query at its delay and main-thread hand-off.
        queryScreenShots(block)
    }
