/*
 * Handles clicks on the profile screen's option rows, with the row picked by mode. Mode 0 shows a
 * RatingDialog, mode 1 opens WebViewActivity with a "url" extra, and mode 2 logs LANG_CLK and
 * navigates to the language screen. Any other mode runs a purchase restore, which queries
 * subscriptions only after two checks pass.
 */
package app.ui.profile

import android.content.Intent
import android.view.View
import settings.SettingsHolder
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import analytics.PurchaseHandler
import app.dialogs.RatingDialog
import adapters.FragmentActionLambda
import androidx.work.n_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.web.WebViewActivity

class OptionClickListener(val fragment: ProfileFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val ratingDialog = RatingDialog()
                ratingDialog.hostActivity = fragment.activity
                // Five stars opens the in-app review flow rather than the store page.
                ratingDialog.useInAppReview = true
                ratingDialog.showSafely(fragment.parentFragmentManager)
            }
            1 -> {
                val activity = fragment.activity
                // A click after the fragment has left its activity does nothing.
                if (activity != null) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", "https://policy.example/site")
                    activity.startActivity(intent)
                }
            }
            2 -> {
                AnalyticsLogger.logEvent2("LANG_CLK")
                // Navigation happens only when c_2.h gives a non-null result for the fragment.
                com.bumptech.glide.c_2.h(fragment)?.let {
                    NavigationHelper.navigate(it, R.id.action_NewHomeFragment_to_Language, null, 14)
                }
            }
            else -> {
                AnalyticsLogger.logEvent2("SETTINGS_RESTORE_CLK")
                val appContext = App.appContext
                // The restore needs an available network and no recorded successful purchase. Each
                // failing check logs RESTORE_FAIL, passes its own message string to c_2.r and
                // returns before any query.
                if (!FileSizeFormatter.isNetworkAvailable(SettingsHolder.networkInfo())) {
                    AnalyticsLogger.logEvent2("RESTORE_FAIL")
                    com.bumptech.glide.c_2.r(fragment.context, fragment.getString(R.string.network_failed))
                    return
                }
                if (PurchaseHandler.purchaseSuccessful) {
                    AnalyticsLogger.logEvent2("RESTORE_FAIL")
                    com.bumptech.glide.c_2.r(fragment.context, fragment.getString(R.string.restores_failed))
                    return
                }
                // Reached only when both checks pass. Both callbacks are bound to this fragment.
                PurchaseHandler.querySubscriptions(n_2(fragment, 2)::invoke, FragmentActionLambda(fragment, 4)::invoke)
            }
        }
    }
}
