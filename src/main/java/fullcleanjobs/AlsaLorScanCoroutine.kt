package fullcleanjobs

import analytics.AnalyticsLogger
import app.dialogs.BackDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import session.CleanSessionState

/**
 * The deep clean screen's leave flow, as its exit dialog's "leave" button launches it: the dialog
 * closes, a running scan is told to stop, and the screen leaves for the next one after the
 * interstitial chance (whatever the ad does).
 */
class AlsaLorScanCoroutine(
    private val dialog: BackDialogFragment,
    private val fragment: AlsaLorScanFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismissSafely()
        if (fragment.isScanning) CleanSessionState.stopRequested = true
        AnalyticsLogger.logEvent("DEEP_INT_TIMEOK")
        val leave = { AlsaLorScanFragment.navigateAfterScan(fragment) }
        fragment.loadInterstitialAndNavigate({}, {}, leave, leave, leave)
    }
}
