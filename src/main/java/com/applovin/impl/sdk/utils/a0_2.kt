package com.applovin.impl.sdk.utils

import ads2.AppOpenAdManager
import android.content.Context

/**
 * Work posted to the main thread with a context (merged by the compiler, picked by kind). Kind 2:
 * the app-open ad load timed out (AdTimerTask), so one fresh load is started.
 */
class a0_2(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> AppOpenAdManager.loadAd(context, false)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
