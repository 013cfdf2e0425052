package util

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * An int animator from [from] to [to] over [duration] ms that calls [onUpdate] on each frame, not
 * started; it is cancelled when the owner is destroyed.
 */
fun LifecycleOwner.animateValue(from: Int, to: Int, duration: Long, onUpdate: (ValueAnimator) -> Unit): ValueAnimator {
    val animator = ValueAnimator.ofInt(from, to)
    animator.duration = duration
    animator.addUpdateListener { onUpdate(it) }
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
    })
    return animator
}
