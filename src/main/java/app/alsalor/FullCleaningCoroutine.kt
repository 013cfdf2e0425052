/*
 * Runs the cleaning screen's leave flow: it logs an analytics event, then hands five callbacks to
 * loadInterstitialAndNavigate. FullCleaningCoroutine wraps this as a suspend lambda.
 */
package app.alsalor

import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import app.dialogs.BackDialogFragment

suspend fun FullCleaningFragment.runFullCleaning(dialog: BackDialogFragment) {
    // Used in two slots; when run, it launches loadScanPreview, which dismisses the dialog and
    // pops the back stack.
    val afterAd = LaunchScopeAction(dialog, 0)
    AnalyticsLogger.logEvent("DEEP_INT_TIMEOK")
    loadInterstitialAndNavigate(
        {},
        {},
        afterAd,
        {},
        afterAd
    )
}

/** The leave flow as the dialog's confirm action launches it (dialog, continuation slot). */
class FullCleaningCoroutine(
    private val fragment: FullCleaningFragment,
    private val dialog: BackDialogFragment,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.runFullCleaning(dialog)
}
