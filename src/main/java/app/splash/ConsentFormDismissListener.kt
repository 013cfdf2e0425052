package app.splash

import analytics.AnalyticsLogger
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import views.ViewFinder

/**
 * Called when the consent form closes (or right away when none was needed). Kind 1 is the loading
 * screen's: like the splash, it logs whether the form ended with an error, clears the pending
 * form, and continues: with the splash if it has not shown yet, otherwise with the open-ad step
 * that waited for the form.
 */
class ConsentFormDismissListener(
    private val activity: LoadingActivity,
    private val kind: Int
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError == null) {
            AnalyticsLogger.logEvent("CMP_ERROR_NULL")
        } else {
            AnalyticsLogger.logEvent("CMP_ERROR_NOTNULL")
        }
        ViewFinder.consentFormRequired = false
        if (activity.splashPending) {
            activity.showSplash()
        } else if (activity.openTimedOut) {
            activity.onOpenTimeout()
        }
    }
}
