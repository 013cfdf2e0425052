// Stand-in for the Google Mobile Ads SDK (not served here): every load reports "no fill", nothing is shown.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @Volatile
    private var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()

    /** Reports an initialization status with no adapters, posted on the main looper. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        if (listener == null) return
        val status = object : InitializationStatus {
            override val adapterStatusMap: Map<String, AdapterStatus> = emptyMap()
        }
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(status) }
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}
