package com.jallavan.junkfiles.mireria.junk.dradavo.utils

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds an int animator from startV to endV for a lifecycle owner, with the listener already
 * attached. It is not started here. When the owner is destroyed the animator is cancelled and its
 * listeners removed, so no update reaches a dead screen.
 */
class IntAnim(
    startV: Int,
    endV: Int,
    durationV: Long,
    interpolatorV: TimeInterpolator,
    listener: (Int) -> Unit
) : LifecycleEventObserver {

    val animator: ValueAnimator = ValueAnimator.ofInt(startV, endV).apply {
        duration = durationV
        interpolator = interpolatorV
        addUpdateListener { animation -> listener(animation.animatedValue as Int) }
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
