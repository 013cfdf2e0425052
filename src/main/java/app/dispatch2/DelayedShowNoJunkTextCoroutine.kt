/*
 * Waits 1.5 seconds, then on the main thread shows and animates the no-junk view, leaving the left
 * layout untouched.
 */
package app.dispatch2

import android.view.animation.Animation
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import app.view.binding.HomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedShowNoJunkTextCoroutine(binding: HomeBinding, fragment: NewHomeFragment, scaleAnimation: Animation) {
    delay(1500L)
    // View changes have to run on the main thread.
    withContext(Dispatchers.Main) { showNoJunkTextCoroutine(binding, fragment, scaleAnimation) }
}
