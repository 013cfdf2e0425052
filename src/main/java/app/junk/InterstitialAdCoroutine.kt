package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment

suspend public fun interstitialAdCoroutine(fragment: ZenbeBexFragment, adManager: app.dialogs.BackDialogFragment) {
    val navigateAction = androidx.navigation.l_2(12, adManager, fragment)

    // The debug flag and VIP status both navigate at once without loading an ad.
    if (flags.DebugFlags.skipAds) {
        navigateAction.invoke()
    } else {
        val isVipProduct = settings.SettingsHolder.prefs().isVipStatus()

        if (isVipProduct) {
            navigateAction.invoke()
        } else {
            // Only non-VIP users without the debug flag reach the ad load.
            analytics.AnalyticsLogger.logEvent("JUNK_INT_TIMEOK")
            fragment.loadInterstitialAndNavigate(EmptyCoroutineA(1, null), EmptyCoroutineB(1, null), navigateAction, JunkAnalyticsAction.instance, navigateAction)
        }
    }
}
