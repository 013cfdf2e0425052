/*
 * Handles the back dialog's leave choice on the scan page. It logs PM_INT_TIMEOK, then runs the
 * interstitial step, whose completion launches BraviRoScanNavCoroutine in the dialog's lifecycle
 * scope.
 */
package app.braviro

import analytics.AnalyticsLogger
import androidx.lifecycle.lifecycleScope
import app.dialogs.BackDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment

internal suspend fun BraviRoScanFragment.scanTimeout(model: BackDialogFragment) {
    // The navigation coroutine runs in the dialog's scope, not the fragment's. The same lambda is
    // passed twice below, so either of those callbacks starts it.
    val onComplete = { coroutines.CoroutineLauncher.launch(model.lifecycleScope, null, 0, BraviRoScanNavCoroutine(null, this, model), 3); Unit }
    // Error and loading callbacks do nothing, so a failed load only ends in navigation if a
    // completion callback is still called.
    val onError: suspend () -> Unit = { }
    val onLoading: suspend () -> Unit = { }
    AnalyticsLogger.logEvent("PM_INT_TIMEOK")
    loadInterstitialAndNavigate(
        onError,
        onLoading,
        onComplete,
        zenbebex.CleanCallbacks.noopProvider,
        onComplete,
    )
}

/** The back dialog's "leave" choice on the scan page: the interstitial step, then the notify guide. */
class ScanTimeoutCoroutine(
    val fragment: BraviRoScanFragment,
    val dialog: BackDialogFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation argument is not used.
     */
    constructor(continuation: kotlin.coroutines.Continuation<*>?, fragment: BraviRoScanFragment, dialog: BackDialogFragment) : this(fragment, dialog)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.scanTimeout(dialog)
}
