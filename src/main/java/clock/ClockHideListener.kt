/*
 * When an animation ends, takes the animated views out of layout by kind: kind 0 sets the back and
 * more icons of the ClockToolbar in holder.duration to GONE, and any other kind does so for the
 * TextView in holder.pivot. GONE, unlike zero alpha, frees their space and stops them taking
 * touches.
 */
package clock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import app.view.binding.AnimationStateHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockToolbar

class ClockHideListener(
    val holder: AnimationStateHolder,
    val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                val toolbar = holder.duration as ClockToolbar
                toolbar.backIcon.visibility = View.GONE
                toolbar.moreIcon.visibility = View.GONE
            }
            else -> {
                super.onAnimationEnd(animation)
                val tv = holder.pivot as TextView
                tv.visibility = View.GONE
            }
        }
    }
}
