/*
 * Decides how to leave the junk screen after the back dialog. With the debug skip-ads flag or VIP
 * status, navigateAction runs at once. Otherwise the fragment loads an interstitial, and
 * navigateAction is passed as two of its callbacks.
 */
package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment

suspend public fun interstitialAdCoroutine(fragment: ZenbeBexFragment, adManager: app.dialogs.BackDialogFragment) {
    val navigateAction = androidx.navigation.l_2(12, adManager, fragment)

    if (flags.DebugFlags.skipAds) {
        navigateAction.invoke()
    } else {
        val isVipProduct = settings.SettingsHolder.prefs().isVipStatus()

        if (isVipProduct) {
            navigateAction.invoke()
        } else {
            analytics.AnalyticsLogger.logEvent("JUNK_INT_TIMEOK")
            fragment.loadInterstitialAndNavigate(EmptyCoroutineA(1, null) as suspend () -> Unit, EmptyCoroutineB(1, null) as suspend () -> Unit, navigateAction, JunkAnalyticsAction.instance, navigateAction)
        }
    }
}

/**
 * The quit flow as a coroutine block (FragmentActionLambda's form: continuation, junk scan screen,
 * the dialog the user quit from).
 */
class InterstitialAdCoroutine(
    private val fragment: ZenbeBexFragment,
    private val dialog: app.dialogs.BackDialogFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The continuation is accepted only to match the block form and is discarded.
     */
    constructor(completion: kotlin.coroutines.Continuation<*>?, fragment: ZenbeBexFragment, dialog: app.dialogs.BackDialogFragment) :
        this(fragment, dialog)

    /**
     * The scope is ignored, and the whole flow runs in interstitialAdCoroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = interstitialAdCoroutine(fragment, dialog)
}
