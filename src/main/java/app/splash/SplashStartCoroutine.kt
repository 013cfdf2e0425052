/*
 * Runs the splash start-up. It reads whether this is the first open, starts the consent check,
 * starts ad loading and moves the splash on, then records that the first open is over. Consent
 * work goes on in callbacks that can arrive after run has moved on. Those callbacks either launch
 * the consent coroutine or call back into the activity, depending on its readyToProceed and
 * pendingNavigation flags.
 */
package app.splash

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity
import views.ViewFinder
import ads2.AdManager
import ads2.AppOpenAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import analytics.AnalyticsLogger
import analytics.DataStoreProvider
import analytics.OpenFirstFlow

class SplashStartCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: SplashActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val store = DataStoreProvider.getDataStore(activity)
        // Takes only the first value of the stored flag and puts it on the activity before
        // anything else uses it.
        activity.isFirstOpen = OpenFirstFlow(store.data).first()

        if (activity.isFirstOpen) {
            AnalyticsLogger.logEvent("FIR_SPLASH_PAGE")
        }

        // Copied to a local so that the ad load below uses the value read at start.
        val isFirstOpen = activity.isFirstOpen
        activity.initStarted = true

        val debugSettings = ConsentDebugSettings.Builder(activity).run {
            setDebugGeography(1)
            addTestDeviceHashedId("TEST_DEVICE_HASHED_ID")
            setForceTesting(false)
            build()
        }
        val params = ConsentRequestParameters.Builder().run {
            setConsentDebugSettings(debugSettings)
            build()
        }

        AnalyticsLogger.logEvent("CMP_POP")
        val consentInfo = UserMessagingPlatform.getConsentInformation(activity)
        activity.consentInformation = consentInfo

        // Checks the flag as it stands now. The success callback below sets it true only later, so
        // a form shown here depends on the flag already being set when run reaches this line.
        if (ViewFinder.consentFormRequired) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                if (formError == null) {
                    AnalyticsLogger.logEvent("CMP_ERROR_NULL")
                } else {
                    AnalyticsLogger.logEvent("CMP_ERROR_NOTNULL")
                }
                // Cleared once the form is dealt with, whether or not it reported an error.
                ViewFinder.consentFormRequired = false
                if (activity.readyToProceed) {
                    activity.continueSplash()
                } else if (activity.pendingNavigation) {
                    activity.navigateNext()
                }
            }
        }

        // run does not wait for either callback and goes straight on to the ad set-up below.
        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            {
                AnalyticsLogger.logEvent("CMP_UPDATE_SUC")
                ViewFinder.consentFormRequired = true
                // launchWhenStarted holds SplashConsentCoroutine back until the activity is at
                // least started, and suspends it while the activity is stopped.
                activity.lifecycleScope.launchWhenStarted {
                    SplashConsentCoroutine(activity).run()
                }
            },
            { formError ->
                String.format(
                    "%d: %s", formError.errorCode, formError.message
                )
                AnalyticsLogger.logEvent(
                    "CMP_UPDATE_FAIL",
                    "valueParams" to formError.message
                )
                // On failure the splash continues only if the activity is ready, and no consent
                // coroutine is launched.
                if (activity.readyToProceed) {
                    activity.continueSplash()
                }
            })

        AppOpenAdManager.enabled = true
        AdManager.init(activity)
        AppOpenAdManager.loadAd(activity.applicationContext, isFirstOpen)

        // Called whether or not consent has answered, so continueSplash can also be reached again
        // from the callbacks above.
        activity.continueSplash()
        // Written last, after the first-open value was read at the top, so this run still treats
        // itself as a first open.
        DataStoreProvider.getDataStore(activity).edit { preferences ->
            preferences[booleanPreferencesKey("OPEN_FIRST")] = false
        }
    }
}
