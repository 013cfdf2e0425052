package com.vungle.ads.internal.ui

import callbacks.SpeedTestListener

/**
 * Posted events merged with the app's speed test: [kind] 10 delivers a failed read of the
 * measured stream to the speed test's callback; other kinds are the ad SDK's and do nothing.
 */
class l_2(private val kind: Int, private val target: Any?, private val error: Throwable?) : Runnable {
    /** The Vungle SDK's own posted task (kind 2), which does nothing here. */
    constructor(kind: Int, option: Int?, items: List<*>?) : this(kind, items, null)

    override fun run() {
        when (kind) {
            10 -> (target as SpeedTestListener).onError(error.toString())
        }
    }
}
