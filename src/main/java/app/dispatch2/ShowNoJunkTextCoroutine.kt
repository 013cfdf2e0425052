/*
 * Shows the no-junk view and has the fragment animate it in, without hiding the left layout; call
 * it on the main thread.
 */
package app.dispatch2

import android.view.animation.Animation
import androidx.core.view.isVisible
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import app.view.binding.HomeBinding

internal fun showNoJunkTextCoroutine(binding: HomeBinding, fragment: NewHomeFragment, scaleAnimation: Animation) {
    binding.noJunk.isVisible = true
    fragment.revealView(scaleAnimation, binding.noJunk)
}
