/*
 * When an animation ends, animationTwo loses its listeners and is hidden, and animationThree is
 * shown and looped. The start, cancel and repeat callbacks do nothing, and the value of kind does
 * not change the outcome.
 */
package app.dispatch2

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieDrawable
import app.view.binding.HomeBinding

class ResultAnimatorListener(private val binding: HomeBinding, private val kind: Int) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> return
            1 -> return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                // Removes every listener on animationTwo, this one included, so later end events
                // from it no longer trigger the swap.
                binding.animationTwo.removeAllAnimatorListeners()
                binding.animationTwo.visibility = View.GONE
                binding.animationThree.apply {
                    visibility = View.VISIBLE
                    // Loops until something stops it; nothing in this class does.
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
            1 -> {
                binding.animationTwo.removeAllAnimatorListeners()
                binding.animationTwo.visibility = View.GONE
                binding.animationThree.apply {
                    visibility = View.VISIBLE
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
            else -> {
                binding.animationTwo.removeAllAnimatorListeners()
                binding.animationTwo.visibility = View.GONE
                binding.animationThree.apply {
                    visibility = View.VISIBLE
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }
    }

    /**
     * Like start, cancel and repeat events are ignored for every kind.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> return
            1 -> return
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0 -> return
            1 -> return
        }
    }
}
