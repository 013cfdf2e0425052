package app.dispatch

import android.animation.ValueAnimator
import android.widget.ProgressBar
import android.widget.TextView

import app.compat.ItemPanelBinding
import com.airbnb.lottie.LottieDrawable

import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity

/**
 * `kind` picks the update action, and `target` must have the matching runtime type.
 */
class AnimatorUpdateDispatcher(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> with(target as LottieDrawable) {
                // Without a composition there is no layer to move, so only a redraw is requested.
                // Otherwise the progress is set from the animator's absolute value.
                if (composition == null) { invalidateSelf() }
                else progress = animation.animatedValue as Float
            }
            1 -> com.applovin.exoplayer2.ui.d_2.a(target as com.applovin.exoplayer2.ui.d_2, animation)
            2 -> (target as MainActivity).groupCountData.value = (animation.animatedValue) as Int
            else -> {
                // The animator must produce Int values. A float animator throws ClassCastException
                // here.
                val value = animation.animatedValue as Int
                (target as ItemPanelBinding).run {
                    (tvPercentNumber as TextView).text = value.toString()
                    (pbProgress as ProgressBar).progress = value
                }
            }
        }
    }
}
