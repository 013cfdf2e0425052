/*
 * With debug flags off, non-VIP users have DUP_INT_TIMEOK logged and go through the fragment's
 * interstitial flow, while VIP users run the navigation block at once; with debug flags on, the
 * fragment goes straight to the notify guide.
 */
package app.ui.similar

import app.dialogs.BackDialogFragment
import settings.SettingsHolder
import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import flags.DebugFlags

suspend fun scanSimilarInfo( fragment: SimilarInfoFragment, scanner: BackDialogFragment ) {
    if ( !DebugFlags.enabled ) {
        val navAction = androidx.navigation.l_2( 6, scanner, fragment )
        if ( !DebugFlags.enabled ) {
            if ( !SettingsHolder.prefs().isVipStatus() ) {
                AnalyticsLogger.logEvent("DUP_INT_TIMEOK")
                // The same block is passed in both positions, and DupIntShownLogger.SECOND logs
                // DUP_INT_SHOWN.
                fragment.loadInterstitialAndNavigate({ }, { }, navAction, DupIntShownLogger.SECOND, navAction)
            } else {
                navAction.invoke()
            }
        } else {
            navAction.invoke()
        }
    } else {
        fragment.navigateToNotifyGuide()
    }
}
