/*
 * Runs the loading screen's startup. It reads highSplash from the DataStore, requests UMP consent
 * info with EEA debug geography, starts ad initialization and an app-open ad load, shows the
 * splash, and then writes OPEN_FIRST as false. StartupConsentCoroutine wraps this as a coroutine
 * body.
 */
package app.notify

import ads2.AdManager
import ads2.AppOpenAdManager
import analytics.AnalyticsLogger
import analytics.DataStoreProvider
import analytics.OpenFirstFlow
import analytics.PrefWriter
import androidx.datastore.preferences.core.edit
import app.splash.ConsentFormDismissListener
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentDebugSettings.DebugGeography
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import views.ViewFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

internal suspend fun LoadingActivity.startupConsent() {
    // first() suspends until the DataStore data flow emits once and then stops collecting.
    highSplash = OpenFirstFlow(DataStoreProvider.get(this).data).first()
    if (highSplash) {
        AnalyticsLogger.logEvent("FIR_SPLASH_PAGE")
    }
    // This copy is the value passed to the app-open ad load below.
    val isHighSplash = highSplash
    cmpChecking = true
    val debugSettings = ConsentDebugSettings.Builder(this)
        .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA)
        .addTestDeviceHashedId("TEST_DEVICE_HASHED_ID")
        .setForceTesting(false)
        .build()
    val consentRequestParameters = ConsentRequestParameters.Builder()
        .setConsentDebugSettings(debugSettings)
        .build()
    AnalyticsLogger.logEvent("CMP_POP")
    consentInfo = UserMessagingPlatform.getConsentInformation(this)
    // The form is loaded here only when formRequired is already set. ConsentUpdateListener sets it
    // on a successful update and starts the form flow itself.
    if (ViewFinder.formRequired) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentFormDismissListener(this, 1))
    }
    // Separate listener instances handle success and failure. Success starts ConsentFormCoroutine,
    // while failure shows the splash if one is pending.
    consentInfo.requestConsentInfoUpdate(this, consentRequestParameters, ConsentUpdateListener(this), ConsentUpdateListener(this))
    val isAdInitialized = AdManager.initialized
    AdManager.startInitRetry(applicationContext)
    AppOpenAdManager.enabled = true
    AdManager.startInitRetry(this)
    AppOpenAdManager.loadAd(applicationContext, isHighSplash)
    showSplash()
    // This edit runs last, so OPEN_FIRST is not written if any earlier step throws.
    DataStoreProvider.get(this).edit(PrefWriter(
        "OPEN_FIRST",
        false,
        null
    ))
}

/** The loading screen's start (consent, ads, splash) as a coroutine body: runs [startupConsent]. */
class StartupConsentCoroutine(
    private val activity: LoadingActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.startupConsent()
}
