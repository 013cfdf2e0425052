/*
 * Copies an animator's current Float value into view alpha on every update, choosing targets by
 * kind: kinds 0 and 1 both set the back and more icons of the ClockToolbar held in
 * holder.duration, and any other kind sets the TextView held in holder.pivot.
 */
package clock

import android.animation.ValueAnimator
import android.widget.TextView
import app.view.binding.AnimationStateHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockToolbar

class ClockAlphaListener(
    val holder: AnimationStateHolder,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animator must produce Float values; an animator built with Int or object
                // values makes this cast throw.
                val value = animation.animatedValue as Float
                val toolbar = holder.duration as ClockToolbar
                toolbar.backIcon.alpha = value
                toolbar.moreIcon.alpha = value
            }
            1 -> {
                val value = animation.animatedValue as Float
                val toolbar = holder.duration as ClockToolbar
                toolbar.backIcon.alpha = value
                toolbar.moreIcon.alpha = value
            }
            else -> {
                val value = animation.animatedValue as Float
                val tv = holder.pivot as TextView
                tv.alpha = value
            }
        }
    }
}
