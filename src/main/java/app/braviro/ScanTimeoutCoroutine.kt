package app.braviro

import analytics.AnalyticsLogger
import androidx.navigation.NavigateLambda
import app.dialogs.BackDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment

internal suspend fun BraviRoScanFragment.scanTimeout(model: BackDialogFragment) {
    // The same navigation lambda fills both completion slots, so either path navigates the same
    // way. The error and loading callbacks do nothing.
    val onComplete = NavigateLambda(21, model, this)
    val onError: suspend () -> Unit = { }
    val onLoading: suspend () -> Unit = { }
    AnalyticsLogger.logEvent("PM_INT_TIMEOK")
    loadInterstitialAndNavigate(
        onError,
        onLoading,
        onComplete,
        ScanMode.DEFAULT,
        onComplete,
    )
}
