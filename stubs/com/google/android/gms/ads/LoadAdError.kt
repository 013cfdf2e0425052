// Stand-in for the Google Mobile Ads SDK (not served here): every load reports "no fill", nothing is shown.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(code: Int, message: String?, domain: String?) : AdError(code, message, domain) {
    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"
}

/** The error every stand-in load reports: code 3, "No fill". */
internal fun noFillError(): LoadAdError =
    LoadAdError(3, "No fill (stand-in: no ad)", "com.google.android.gms.ads")

/** Runs [block] later on the main thread, as the SDK delivers its load callbacks. */
internal fun postOnMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post { block() }
}
