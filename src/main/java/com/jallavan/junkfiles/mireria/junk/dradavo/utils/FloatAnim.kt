package com.jallavan.junkfiles.mireria.junk.dradavo.utils

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds a float animator from start to end for a lifecycle owner; the caller sets its duration,
 * interpolator and listener and starts it. It is cancelled when the owner is destroyed.
 */
class FloatAnim(start: Float, end: Float) : LifecycleEventObserver {

    val animator: ValueAnimator = ValueAnimator.ofFloat(start, end)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            animator.cancel()
            source.lifecycle.removeObserver(this)
        }
    }
}
