/*
 * Makes any view visible, then has the fragment play the reveal animation on it.
 */
package app.dispatch2

import android.view.View
import android.view.animation.Animation
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment

internal fun showViewCoroutine(view: View, fragment: NewHomeFragment, scaleAnimation: Animation) {
    view.visibility = View.VISIBLE
    fragment.revealView(scaleAnimation, view)
}
