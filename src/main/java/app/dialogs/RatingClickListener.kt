/*
 * Handles taps in the rating dialog. A star tap shows that many stars. A confirm tap records that
 * the user rated, logs analytics and, for high ratings, asks for a store review. Each instance is
 * bound to one RatingDialog and its view binding, and every branch ends by calling back into that
 * dialog.
 */
package app.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.android.play.core.review.ReviewManagerFactory
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.AnalyticsLogger
import app.view.binding.ScanItemViews
import app.dispatch2.CallbackDispatcher
import views.ViewFinder as ViewUtils
import settings.SettingsHolder

class RatingClickListener private constructor(
    val mode: Int,
    val binding: ScanItemViews,
    val dialog: RatingDialog) : View.OnClickListener {

    /**
     * Builds the confirm listener, mode 0.
     */
    constructor(binding: ScanItemViews, dialog: RatingDialog) : this(0, binding, dialog)

    // Modes 1 to 5 select that many stars; mode 0 confirms the rating
    constructor(dialog: RatingDialog, binding: ScanItemViews, mode: Int) : this(mode, binding, dialog)

    override fun onClick(v: View) {
        // The tapped view is ignored; only the mode matters. Any value other than 0 to 4 falls to
        // else and selects five stars.
        when (mode) {
            0 -> {
                val binding: ScanItemViews = this@RatingClickListener.binding
                val ratingDialog: RatingDialog = dialog
                val context: Context = App.appContext
                // Set on every confirm, before the rating is judged.
                SettingsHolder.getAppPrefs().isRated = true
                // Ratings up to 4.0 get only a thank-you toast. Anything higher, such as 4.5 or 5,
                // takes the review path. Both paths then dismiss the dialog.
                if (binding.ratingBar.rating <= 4.0f) {
                    AnalyticsLogger.logEvent("RATING_BELOWFIVE")
                    if (ratingDialog.fromBattery) {
                        AnalyticsLogger.logEvent("RATING_BAT_SUB_BAD")
                    }
                    Toast.makeText(ratingDialog.context, ratingDialog.getString(R.string.dialog_rating_thanks), Toast.LENGTH_SHORT).show()
                    ratingDialog.dismissAndNotify()
                } else {
                    AnalyticsLogger.logEvent("RATING_FIVE")
                    if (ratingDialog.fromBattery) {
                        AnalyticsLogger.logEvent("RATING_BAT_SUB_GOOD")
                    }
                    if (ratingDialog.useInAppReview) {
                        // Uses the application context of the current context when one exists.
                        var reviewContext: Context = SettingsHolder.getCurrentContext()
                        reviewContext.applicationContext?.let {
                            reviewContext = it
                        }
                        val reviewManager = ReviewManagerFactory.create(reviewContext)
                        // The request completes asynchronously, and the dialog is dismissed right
                        // after it is sent, without waiting for the result.
                        reviewManager.requestReviewFlow().addOnCompleteListener(
                            CallbackDispatcher(19, ratingDialog, reviewManager)
                        )
                    } else {
                        ViewUtils.marketOpened = true
                        // Tries the Play Store app first. If starting it throws, for example when
                        // no activity handles the market link, the web store page is opened
                        // instead. A second failure is only printed.
                        try {
                            val parse = Uri.parse("market://details?id=" + "com.jallavan.junkfiles.mireria.junk.dradavo")
                            val intent = Intent("android.intent.action.VIEW", parse)
                            intent.setPackage("com.android.vending")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ratingDialog.startActivity(intent)
                        } catch (e: Exception) {
                            val parse = Uri.parse("https://play.google.com/store/apps/details?id=" + ratingDialog.context?.packageName)
                            val intent = Intent("android.intent.action.VIEW", parse)
                            try {
                                ratingDialog.startActivity(intent)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    ratingDialog.dismissAndNotify()
                }
            }
            1 -> dialog.updateStars(binding, 1)
            2 -> dialog.updateStars(binding, 2)
            3 -> dialog.updateStars(binding, 3)
            4 -> dialog.updateStars(binding, 4)
            else -> dialog.updateStars(binding, 5)
        }

    }
}
