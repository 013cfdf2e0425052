package app.notify

import analytics.AnalyticsLogger
import androidx.lifecycle.lifecycleScope
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import kotlinx.coroutines.CoroutineScope
import views.ViewFinder

/**
 * UMP consent-info listener that routes the result back to the activity:
 * on success it logs, marks the consent form as required and starts the
 * consent form flow; on failure it logs and shows the splash if pending.
 */
class ConsentUpdateListener(
    private val activity: LoadingActivity
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * On failure, the splash appears only if still pending, and the error message is logged as
     * valueParams.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        val tag = LoadingActivity.TAG
        String.format("%d: %s", error.errorCode, error.message)
        AnalyticsLogger.logEvent2("CMP_UPDATE_FAIL", Pair("valueParams", error.message))
        if (activity.splashPending) {
            activity.showSplash()
        }
    }

    /**
     * Sets formRequired, so later runs of startupConsent call loadAndShowConsentFormIfRequired
     * before requesting the update.
     */
    override fun onConsentInfoUpdateSuccess() {
        val tag = LoadingActivity.TAG
        AnalyticsLogger.logEvent("CMP_UPDATE_SUC")
        ViewFinder.formRequired = true
        activity.lifecycleScope.launchWhenStarted(ConsentFormCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
