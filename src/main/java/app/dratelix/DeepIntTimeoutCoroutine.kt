/*
 * Logs DEEP_INT_TIMEOK, then hands the fragment's loadInterstitialAndNavigate two suspend lambdas,
 * ResultAction.logShown and one LaunchScopeAction on the dialog. That action is passed twice, in
 * the third and fifth argument slots.
 */
package app.dratelix

import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCleaningFragment

import analytics.AnalyticsLogger
import app.dialogs.BackDialogFragment
import app.alsalor.LaunchScopeAction

suspend fun deepIntTimeoutCoroutine(fragment: VdoCleaningFragment, dialog: BackDialogFragment) {
    val onReady = LaunchScopeAction(dialog, 1)
    val onShow = ResultAction.logShown
    val onFollowNav = onReady
    AnalyticsLogger.logEvent("DEEP_INT_TIMEOK")
    fragment.loadInterstitialAndNavigate(
        IdleSuspendLambda(1, null) as suspend () -> Unit,
        PlaceholderSuspendLambda(1, null) as suspend () -> Unit,
        onReady,
        onShow as () -> Unit,
        onFollowNav
    )
}
