package app.dispatch

import android.animation.ValueAnimator
import android.widget.ProgressBar
import android.widget.TextView

import app.compat.ItemPanelBinding

import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity

/**
 * `kind` picks the update action, and `target` must have the matching runtime type.
 */
class AnimatorUpdateDispatcher(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> with(target as AnimatedDrawable) {
                // In ENABLED mode only a redraw is requested. Otherwise the layer progress is set
                // directly, with no invalidation.
                if (updateMode == UpdateMode.ENABLED) { invalidateSelf() }
                else rootLayer?.setProgress(animator.currentValue())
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
