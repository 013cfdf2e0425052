package app.alsalor

import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import app.dialogs.BackDialogFragment

suspend fun FullCleaningFragment.runFullCleaning(dialog: BackDialogFragment) {
    // The same action is passed in the third and fifth slots, so both outcomes load the scan
    // preview. The other three slots do nothing.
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
