/*
 * Runs one of six behaviours chosen by kind, and reads its two untyped arguments with casts that
 * must match the chosen branch. Kind 2 runs a wrapped Callable, stores its result on a
 * BlockingCall, and then releases that call's latch, so a thread waiting on the latch can read the
 * result once it is released.
 */
package app.dispatch

import app.dispatch.r_2
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import sync.BlockingCall

/**
 * kind picks the branch in call(). first and second must have the types that branch casts them to,
 * or call() throws ClassCastException.
 */
class CallableTask(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> {
            val str = second as String
            val lottieAnimationView = first as LottieAnimationView
            // When the view's j flag is set, the third argument is "asset_" plus the name;
            // otherwise it is null.
            if (lottieAnimationView.j) {
                r_2.b(lottieAnimationView.getContext(), str, "asset_".plus(str))
            } else {
                r_2.b(lottieAnimationView.getContext(), str, null)
            }
        }
        1 -> {
            r_2.c(first as InputStream, second as String?)
        }
        2 -> {
            val blockingCall = first as BlockingCall

            // The latch may be null, and then no waiting thread is signalled.
            val latch = blockingCall.latch as CountDownLatch?
            val callable = second as Callable<*>
            try {
                blockingCall.result = callable.call()
            } finally {
                latch?.countDown()
            }
            // The value reaches the caller through blockingCall.result, not as this branch's
            // return value.
            null
        }
        3 -> {
            FirebaseRemoteConfig.a(first as FirebaseRemoteConfig, second as FirebaseRemoteConfigSettings)
        }
        4 -> {
            ConfigCacheClient.b(first as ConfigCacheClient, second as ConfigContainer)
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            com.vungle.ads.internal.executor.i.a(first as Callable<*>, second as () -> Any?)
        }
    }

    /**
     * Wraps a stream as kind 1 with a null second argument.
     */
    constructor(c: ByteArrayInputStream) : this(1, c, null)
}
