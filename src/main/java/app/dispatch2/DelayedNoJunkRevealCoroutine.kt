/*
 * Waits 1.5 seconds, then on the main thread swaps the left layout for the animated no-junk view.
 */
package app.dispatch2

import android.view.animation.Animation
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import app.view.binding.HomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedNoJunkRevealCoroutine(binding: HomeBinding, fragment: NewHomeFragment, scaleAnimation: Animation) {
    // If the caller is cancelled during this wait, the reveal never runs.
    delay(1500L)
    withContext(Dispatchers.Main) { noJunkRevealCoroutine(binding, fragment, scaleAnimation) }
}
