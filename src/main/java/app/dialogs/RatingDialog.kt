/*
 * Runs a five-star rating prompt: the user picks stars, sees a matching animation and confirms.
 * RatingClickListener then records the outcome and closes the dialog through dismissAndNotify.
 * onCreateView resolves every required view into a ScanItemViews binding and sizes the window.
 * onViewCreated resets the rating, disables confirm, wires the listeners and calls setupAnimations
 * to start the intro. updateStars is the shared step each star tap runs, and it re-enables
 * confirm. Callers set useInAppReview, fromBattery and onDismissed ahead of time, since these are
 * read at tap or dismiss time.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.willy.ratingbar.ScaleRatingBar
import app.view.binding.ScanItemViews
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import svga.AnimatorCallbacks
import app.notify.list.ViewClickListener
import app.dispatch2.CallbackDispatcher
import views.ViewFinder as ViewUtils
import app.lists.LocaleHelper as LocaleManager
import misc.MiscHolder
import settings.SettingsHolder
import java.util.Locale

class RatingDialog : DialogFragment() {
    /**
     * Read by the confirm listener for high ratings: true requests the in-app review flow, false
     * opens the store listing.
     */
    var useInAppReview: Boolean = false
    @JvmField
    val tag: String = RatingDialog::class.java.simpleName
    var binding: ScanItemViews? = null
    /**
     * When true, the confirm listener logs an extra battery-specific event for both low and high
     * ratings.
     */
    var fromBattery: Boolean = false

    var hostActivity: Activity? = null
    /**
     * Invoked from dismissAndNotify once dismiss() has returned without throwing.
     */
    var onDismissed: (() -> Unit)? = null

    fun dismissAndNotify() {
        try {
            // Nothing happens when the fragment is not attached, so the callback is skipped too.
            // If dismiss() throws, the exception is printed and onDismissed is not invoked.
            if (isAdded) {
                dismiss()
                onDismissed?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupAnimations() {
        LocaleManager.getInstance()
        val context: Context = App.appContext
        SettingsHolder.getCurrentContext()
        val language = SettingsHolder.getAppPrefs().getLanguage().toString()
        // Language codes 18 and 26 use the "_ar" animations; without a saved language the device locale decides
        val useArAnimations = if (language.isNotEmpty()) {
            language == MiscHolder.getLanguageCode(18) || language == MiscHolder.getLanguageCode(26)
        } else {
            // With no saved language and a device locale of en_US, the string is cut at the
            // underscore to en before comparison. A saved language is compared unchanged.
            var localeLanguage = Locale.getDefault().toString()
            if (localeLanguage.contains("_")) {
                localeLanguage = localeLanguage.split("_")[0]
            }
            localeLanguage.isNotEmpty()
                    && (localeLanguage == MiscHolder.getLanguageCode(18)
                    || localeLanguage == MiscHolder.getLanguageCode(26))
        }
        // Only the intro and loop animations have _ar variants. The idle, happy and sad animations
        // use one file for every language.
        val startAnimation = if (useArAnimations) "top_rate_start_ar.json" else "top_rate_start.json"
        val loopAnimation = if (useArAnimations) "top_rate_star_loop_ar.json" else "top_rate_star_loop.json"
        // Each access goes through binding?., so a call made before onCreateView sets the binding
        // changes nothing.
        binding?.lottieStartIv?.let {
            NavigationHelper.playAnimation(it, startAnimation, 0)
        }

        // The loop animation is loaded here but kept hidden. The listener attached to the intro
        // view below receives its animator events.
        binding?.lottieStartLoopIv?.setAnimation(loopAnimation)
        binding?.lottieIv?.let {
            NavigationHelper.playAnimation(it, "top_rate_nor.json", -1)
        }

        binding?.lottieStartLoopIv?.visibility = View.GONE
        binding?.lottieStartIv?.let {
            it.addAnimatorListener(AnimatorCallbacks(this))
        }
        // Star n gets a listener in mode n, so tapping the third star calls updateStars with 3.
        binding?.let { b ->
            b.star1.setOnClickListener(RatingClickListener(this, b, 1))
            b.star2.setOnClickListener(RatingClickListener(this, b, 2))
            b.star3.setOnClickListener(RatingClickListener(this, b, 3))
            b.star4.setOnClickListener(RatingClickListener(this, b, 4))
            b.star5.setOnClickListener(RatingClickListener(this, b, 5))
        }

    }

    fun showSafely(fragmentManager: FragmentManager) {
        try {
            // Skips show when the fragment is already attached, which avoids adding it twice.
            // Exceptions from show, such as a state-loss error after the host has saved its state,
            // are printed instead of crashing.
            if (!isAdded())
                this.show(fragmentManager, tag)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun updateStars(binding: ScanItemViews, position: Int){
        // Hides the intro animations and reveals the rating bar, so the first star tap ends the
        // intro.
        binding.lottieStartIv.visibility = View.GONE
        binding.lottieStartLoopIv.visibility = View.GONE
        binding.ratingBar.visibility = View.VISIBLE
        binding.llItem.visibility = View.VISIBLE
        // Example: position 3 sets the bar to 3.0, plays the sad animation and enables confirm.
        // Confirming then takes the low-rating branch, since 3.0 is at most 4.0. Position 5 plays
        // the happy animation instead.
        binding.ratingBar.setRating(position.toFloat())
        if (position >= 5) {
            // The reaction animation uses this dialog's own binding, while the other views come
            // from the parameter. The star listeners pass that same binding.
            this.binding?.lottieIv?.let {
                NavigationHelper.playAnimation(it, "top_rate_happy.json", -1)
            }
        } else {
            this.binding?.lottieIv?.let {
                NavigationHelper.playAnimation(it, "top_rate_sad.json", -1)
            }
        }
        // This is where a star choice enables confirm, which onViewCreated disabled.
        binding.confirmBtn.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot cancel the dialog, so it closes only through
        // explicit dismissal.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_rating, container, false)
        // Remembers which required view was looked up last, for the error message below
        var missingId = R.id.confirm_btn
        // Views are looked up in a fixed order, each only after the previous one was found, so the
        // exception names the first missing view.
        val confirmBtn: Button? = ViewUtils.findChildViewById(R.id.confirm_btn, view) as Button?
        if (confirmBtn != null) {
            missingId = R.id.iv_1
            val star1: View? = ViewUtils.findChildViewById(R.id.iv_1, view)
            if (star1 != null) {
                missingId = R.id.iv_2
                val star2: View? = ViewUtils.findChildViewById(R.id.iv_2, view)
                if (star2 != null) {
                    missingId = R.id.iv_3
                    val star3: View? = ViewUtils.findChildViewById(R.id.iv_3, view)
                    if (star3 != null) {
                        missingId = R.id.iv_4
                        val star4: View? = ViewUtils.findChildViewById(R.id.iv_4, view)
                        if (star4 != null) {
                            missingId = R.id.iv_5
                            val star5: View? = ViewUtils.findChildViewById(R.id.iv_5, view)
                            if (star5 != null) {
                                missingId = R.id.iv_close
                                val closeIv: ImageView? = ViewUtils.findChildViewById(R.id.iv_close, view) as ImageView?
                                if (closeIv != null) {
                                    missingId = R.id.iv_top_tips
                                    // iv_top_tips must exist, though it is not kept in the
                                    // binding.
                                    val topTipsIv: ImageView? = ViewUtils.findChildViewById(R.id.iv_top_tips, view) as ImageView?
                                    if (topTipsIv != null) {
                                        missingId = R.id.ll_item
                                        val llItem: LinearLayout? = ViewUtils.findChildViewById(R.id.ll_item, view) as LinearLayout?
                                        if (llItem != null) {
                                            missingId = R.id.lottie_iv
                                            val lottieIv: LottieAnimationView? =
                                                ViewUtils.findChildViewById(R.id.lottie_iv, view) as LottieAnimationView?
                                            if (lottieIv != null) {
                                                missingId = R.id.lottie_start_iv
                                                val lottieStartIv: LottieAnimationView? =
                                                    ViewUtils.findChildViewById(R.id.lottie_start_iv, view) as LottieAnimationView?
                                                if (lottieStartIv != null) {
                                                    missingId = R.id.lottie_start_loop_iv
                                                    val lottieStartLoopIv: LottieAnimationView? =
                                                        ViewUtils.findChildViewById(R.id.lottie_start_loop_iv, view) as LottieAnimationView?
                                                    if (lottieStartLoopIv != null) {
                                                        missingId = R.id.rating_bar
                                                        val ratingBar: ScaleRatingBar? =
                                                            ViewUtils.findChildViewById(R.id.rating_bar, view) as ScaleRatingBar?
                                                        if (ratingBar != null) {
                                                            // The root must be a FrameLayout for this cast to
                                                            // succeed.
                                                            binding = ScanItemViews(
                                                                view as FrameLayout,
                                                                confirmBtn,
                                                                star1,
                                                                star2,
                                                                star3,
                                                                star4,
                                                                star5,
                                                                closeIv,
                                                                llItem,
                                                                lottieIv,
                                                                lottieStartIv,
                                                                lottieStartLoopIv,
                                                                ratingBar
                                                            )
                                                            // The window gets a transparent background, no
                                                            // padding, full width and content height. Assigning
                                                            // attributes back to itself is what applies the
                                                            // changed values to the window.
                                                            dialog?.window?.apply {
                                                                setBackgroundDrawableResource(android.R.color.transparent)
                                                                decorView.setPadding(0, 0, 0, 0)
                                                                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                                                                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                                                attributes = attributes
                                                            }
                                                            // Returns the FrameLayout root just wrapped in the
                                                            // binding.
                                                            return binding?.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged each time the view is created, so a recreated view logs it again.
        AnalyticsLogger.logEvent("RATING_POP")
        binding?.let { b ->
            val ratingBar = b.ratingBar
            // Every showing starts at zero stars with confirm disabled, so a rating must be picked
            // before confirming.
            ratingBar.setRating(0f)
            val confirmButton = b.confirmBtn
            confirmButton.isEnabled = false
            // The two-argument constructor gives mode 0, the confirm handler.
            confirmButton.setOnClickListener(RatingClickListener(b, this))
            // Called here because binding is set by now; any earlier call would do nothing.
            setupAnimations()
            ratingBar.setOnRatingChangeListener(
                CallbackDispatcher(18,this, b))
            val viewClickListener = ViewClickListener(
                this,8)
           b.closeIv.setOnClickListener(viewClickListener)
        }
    }

    /**
     * Called by the review request's completion listener when the review info arrived, just before
     * the review flow is launched.
     */
    fun onReviewInfoLoaded() {
        AnalyticsLogger.logEvent("RATING_REVIEW_SHOW")
    }

    /** The battery clean's name for [fromBattery]. */
    var batterySubscriber: Boolean
        get() = fromBattery
        set(value) {
            fromBattery = value
        }
}
