package app.junk

import android.view.animation.Animation
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ZenbeBexAnimator(
    private val fragment: ZenbeBexFragment,
    private val animation: Animation,
) {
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
