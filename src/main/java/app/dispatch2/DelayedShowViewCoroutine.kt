/*
 * Waits 1.5 seconds, then on the main thread makes the given view visible and plays the reveal
 * animation on it.
 */
package app.dispatch2

import android.view.View
import android.view.animation.Animation
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun delayedShowViewCoroutine(view: View, fragment: NewHomeFragment, scaleAnimation: Animation) {
    delay(1500L)
    withContext(Dispatchers.Main) { showViewCoroutine(view, fragment, scaleAnimation) }
}
