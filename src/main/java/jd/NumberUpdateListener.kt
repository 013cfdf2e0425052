package jd

import android.animation.ValueAnimator
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.NumberRunningTextView

/**
 * Shows each animated value of a NumberRunningTextView's animator as its text. `kind` matches the
 * view's animation type: 0 for a float animator (two decimals, the view's decimalFormat), 1 for an
 * int animator.
 */
class NumberUpdateListener(val view: NumberRunningTextView, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> view.text = view.decimalFormat.format((animation.animatedValue as Float).toDouble())
            else -> view.text = (animation.animatedValue as Int).toString()
        }
    }
}
