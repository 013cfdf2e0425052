package svga

import android.animation.ValueAnimator
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.CircleProgressBar

/**
 * `kind` picks the update action. Kind 2 moves a CircleProgressBar's arc end (sweepAngle, an int
 * animator's value) and redraws the gauge.
 */
class SweepUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            2 -> with(target as CircleProgressBar) {
                sweepAngle = animation.animatedValue as Int
                invalidate()
            }
        }
    }
}
