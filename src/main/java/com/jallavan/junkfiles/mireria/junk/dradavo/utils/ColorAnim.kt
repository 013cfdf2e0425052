package com.jallavan.junkfiles.mireria.junk.dradavo.utils

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Blends through the given colours in order (ARGB) for a lifecycle owner; each step hands the
 * current colour to onUpdate. It is cancelled when the owner is destroyed.
 */
class ColorAnim(vararg colors: Int) : LifecycleEventObserver {

    val animator: ValueAnimator = ValueAnimator.ofArgb(*colors)

    fun animate(duration: Long, interpolator: TimeInterpolator, onUpdate: (Int) -> Unit): ValueAnimator {
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addUpdateListener { animation -> onUpdate(animation.animatedValue as Int) }
        animator.start()
        return animator
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            animator.cancel()
            source.lifecycle.removeObserver(this)
        }
    }
}
