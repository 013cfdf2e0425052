/*
 * Starts the Google Mobile Ads SDK with retries and turns paid ad events into Firebase Analytics
 * revenue events. startInitRetry runs initializeMobileAds on the IO dispatcher and sets
 * initialized only after that call returns without throwing. If it throws, startInitRetry
 * schedules itself again after a growing delay. trackAdRevenue logs one event per impression and
 * adds the impression's value to a running total kept in the DataStore. When that total meets the
 * app's threshold, it logs a total event and resets the stored total.
 */
package ads2

import android.content.Context
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import analytics.AnalyticsLogger
import analytics.commonStore as dataStore
import extensions.appPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdManager {

    /**
     * Shared by every coroutine launched from scope. startInitRetry checks it first, so no work is
     * launched once the SDK has started.
     */
    var initialized = false
    var retryCount = 0
    val scope = MainScope()

    fun initializeMobileAds(context: Context) {
        val threadName = Thread.currentThread().name

        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("FD5B6C0FC6D513014514731E0326471B"))
                .build()
        )

        MobileAds.initialize(context, AdapterStatusLogger())
    }

    fun trackAdRevenue(context: Context, adValue: AdValue) {
        scope.launch {
            // Converts micros to currency units, so 2500 micros gives 0.0025.
            val value = adValue.valueMicros / 1_000_000.0
            val bundle = Bundle().apply {
                val currencyCode = adValue.currencyCode
                AnalyticsLogger.logEvent("AD_IMP_CUR_$currencyCode")
                putDouble("value", value)
                putString("currency", "USD")
                val precisionInt = adValue.precisionType
                val precision = when (precisionInt) {
                    AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
                    AdValue.PrecisionType.UNKNOWN -> "UNKNOWN"
                    AdValue.PrecisionType.PRECISE -> "PRECISE"
                    AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
                    else -> "Invalid"
                }
                putString("precisionType", precision) // Add precision info
            }
            Firebase.analytics.logEvent("Ad_Impression_Revenue", bundle)
            val dataStore = context.dataStore
            val settings = App.appContext.appPrefs
            var flowValue = 0f
            var reached = false
            // The read, sum and write of the running total happen in one DataStore edit, and
            // flowValue and reached carry the outcome out of the lambda. For example, with a
            // stored 0.009, an impression of 0.0025 and a threshold of 0.01, the sum 0.0115 is not
            // below the threshold. The key is therefore written as 0, and 0.0115 is logged below.
            dataStore.edit { prefs ->
                val roasCache = prefs[floatPreferencesKey("TaichiTroasCache")] ?: 0f
                flowValue = roasCache + value.toFloat()
                reached = !(flowValue < settings.troasThreshold)
                prefs[floatPreferencesKey("TaichiTroasCache")] = if (reached) 0F else flowValue
            }
            if (reached) {
                val bundle = Bundle()
                bundle.putDouble("value", flowValue.toDouble())
                bundle.putString("currency", "USD")
                Firebase.analytics.logEvent("Total_Ads_Revenue_001", bundle)
            }
        }
    }


    fun startInitRetry(context: Context) {
        if (initialized) return
        scope.launch(
            Dispatchers.IO
        ) {
            try {
                initializeMobileAds(context)
                initialized = true
                return@launch
            } catch (e: Exception) {
                e.printStackTrace()
                // This count is never reset and is incremented before the delay, which is 1000 ms
                // times its square. The first three failures therefore wait 1 s, 4 s and 9 s.
                retryCount++
                delay(1000L * retryCount * retryCount)
                startInitRetry(context)
            }
        }
    }

    /** The splash's name for starting the ads SDK. */
    fun init(context: Context) = startInitRetry(context)
}

/** Callers that check whether the ads SDK is initialized name AdManager this way. */
typealias AdsInitializer = AdManager
