/*
 * Hides the left layout, shows the no-junk view, then has the fragment animate that view in; call
 * it on the main thread.
 */
package app.dispatch2

import android.view.animation.Animation
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import app.view.binding.HomeBinding

internal fun noJunkRevealCoroutine(binding: HomeBinding, fragment: NewHomeFragment, scaleAnimation: Animation) {
    binding.leftLayout.isGone = true
    binding.noJunk.isVisible = true
    fragment.revealView(scaleAnimation, binding.noJunk)
}
