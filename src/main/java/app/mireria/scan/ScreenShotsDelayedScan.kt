package app.mireria.scan

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import kotlinx.coroutines.withTimeoutOrNull

// Runs the screenshot query, giving up after one minute.
suspend fun ScreenShotsScanFragment.delayedScreenShotsScan(block: (String, Int, Int) -> Unit) =
    withTimeoutOrNull(60_000L) {
        // Cancellation reaches the query at its delay and main-thread hand-off.
        queryScreenShots(block)
    }

/** The progress walk as a coroutine block: [block] hears each path with its number and the total. */
class ScreenShotsDelayedScan(
    private val fragment: ScreenShotsScanFragment,
    private val block: (String, Int, Int) -> Unit,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: ScreenShotsScanFragment, block: (String, Int, Int) -> Unit, completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment, block)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.delayedScreenShotsScan(block)
    }
}
