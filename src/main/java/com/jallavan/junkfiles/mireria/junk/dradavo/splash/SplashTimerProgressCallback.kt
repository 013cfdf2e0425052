/*
 * Callback for the first, 2000 ms splash animation. It mirrors progress into the bar and, once
 * OpenAdManager reports a cached ad, cancels its own animator and calls startProgressAnimation.
 * The shared flag stops the activity's coroutine from starting the fallback animation.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.splash

import android.animation.Animator

import ads.OpenAdManager

import databinding.ActivitySplashStartBinding

import kotlin.jvm.internal.Ref

internal class SplashTimerProgressCallback(
    private val binding: ActivitySplashStartBinding,
    private val flag: Ref.BooleanRef,
    private val activity: SplashStartActivity,
    private val animator: Ref.ObjectRef<Animator>,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        if (binding.progressBar.progress != progress) binding.progressBar.progress = progress

        flag.element = OpenAdManager.isAdCached()
        if (flag.element) {
            animator.element?.cancel()
            SplashStartActivity.startProgressAnimation(
                activity,
                binding
            )
        }
    }
}
