package clock

import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Counts idle seconds while spareFlag is set. With spareCounter at 0, the fifth tick comes after
 * about 5 s and runs flipBackAnimator once.
 */
suspend fun ClockFragment.autoHideAfterDelay() {
    if (!spareFlag) return
    delay(1000L)
    while (true) {
        spareCounter++
        if (spareCounter == 5) {
            spareFlag = false
            spareCounter = 0
            flipBackAnimator.start()
        }
        // A touch can clear spareFlag during the delay, and this check stops the loop.
        if (!spareFlag) break
        delay(1000L)
    }
}

/**
 * [autoHideAfterDelay] as a block the clock's toolbar animation launches on the page's lifecycle
 * scope once the icons are shown.
 */
class ClockAutoHideCoroutine(private val fragment: ClockFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.autoHideAfterDelay()
}
