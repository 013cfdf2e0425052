package com.vungle.ads.internal.ui

import callbacks.SpeedTestListener

/**
 * Posted events merged with the app's speed test: [kind] 10 delivers a failed read of the
 * measured stream to the speed test's callback.
 */
class l_2(private val kind: Int, private val target: Any?, private val error: Throwable) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as SpeedTestListener).onError(error.toString())
        }
    }
}
