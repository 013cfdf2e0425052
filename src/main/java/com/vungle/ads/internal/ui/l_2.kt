package com.vungle.ads.internal.ui

import callbacks.SpeedTestListener

/**
 * Posted events merged with the app's speed test: [kind] 10 delivers a failed read of the
 * measured stream to the speed test's callback. Kind 2 is a Vungle SDK task (the SDK is not
 * served here), which does nothing.
 */
class l_2(private val kind: Int, private val target: Any?, private val error: Any?) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as SpeedTestListener).onError(error.toString())
        }
    }
}
