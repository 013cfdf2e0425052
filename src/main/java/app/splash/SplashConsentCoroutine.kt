package app.splash

import com.google.android.ump.UserMessagingPlatform
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import views.ViewFinder
import kotlin.coroutines.resume

/**
 * Runs once the consent info is up to date: shows the consent form if one is required and, when
 * it is dismissed, continues the splash, or opens the next screen if the splash finished meanwhile.
 */
class SplashConsentCoroutine(private val activity: SplashActivity) {
    suspend fun run() {
        activity.consentShown = true
        suspendCancellableCoroutine<Unit> { cont ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { cont.resume(Unit) }
        }
        activity.consentShown = false
        ViewFinder.consentFormRequired = false
        if (activity.readyToProceed) {
            activity.continueSplash()
        } else if (activity.pendingNavigation) {
            activity.navigateNext()
        }
    }
}
