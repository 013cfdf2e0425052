package app.junk

import android.view.animation.Animation
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ZenbeBexAnimator(
    private val fragment: ZenbeBexFragment,
    private val animation: Animation,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(fragment: ZenbeBexFragment, animation: Animation, completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment, animation)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = animate()

    /** Shows the scanning tip under the scan panel and plays the animation on it. */
    private fun playAnimation(fragment: ZenbeBexFragment, animation: Animation) {
        val binding = fragment.binding ?: return
        binding.llScanningTips.visibility = android.view.View.VISIBLE
        binding.llScanningTips.startAnimation(animation)
    }

    /**
     * Suspends three seconds first; cancelling during that delay means the animation never plays.
     */
    suspend fun animate() {
        // Let the scan run for a moment before starting the animation on the main thread
        delay(3000)
        // The animation touches views, so it is switched onto the main thread.
        withContext(Dispatchers.Main) {
            playAnimation(fragment, animation)
        }
    }
}
