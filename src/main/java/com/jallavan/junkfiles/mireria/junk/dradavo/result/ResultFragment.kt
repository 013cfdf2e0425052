/*
 * Shows the screen that follows a cleaning or tool run: a headline with the amount saved, one
 * large recommended card, a rotating list of smaller feature cards and a native ad slot.
 * onCreateView binds every view by id. onViewCreated reads the arguments, draws the headline for
 * the given from_type, then calls nextResultType, showFirstCard and showItem in that order,
 * because the list cards check isFirstItem and resultType, which the first two calls set. The
 * preference values resultRotation, resultShowIndex and resultShowMode carry the rotation from one
 * visit to the next, and FeatureCooldown decides which features are due. Widget pinning is tracked
 * across onPause and onResume through two volatile flags.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.result

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import ads2.InterstitialManager as InterstitialAdManager
import ads2.NativeAdManager

import app.dispatch.MultiHandler as ActivityResultHandler

import app.notify.JunkNotificationHelper as CleanStatus

import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.adview.activity.b.m_2
import com.google.android.material.card.MaterialCardView
import com.opensource.svgaplayer.SVGAImageView
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.NumberRunningTextView
import com.unity3d.services.banners.DispatchRunnable as a_2

import analytics.AnalyticsLogger as Analytics
import analytics.NavigationHelper as Extensions
import analytics.CacheTimeChecks as FeatureCooldown
import analytics.FileSizeFormatter as SizeFormatter
import analytics.SystemUtils as WidgetHelper

import settings.SettingsHolder as PreferenceProvider

import app.view.binding.CleanResultBinding as FragmentResultBinding

import app.dialogs.ResultExitDialog

import views.ViewFinder as ViewHelper

import java.text.DecimalFormat
import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import resultactions.FragmentResultNoOp
import resultactions.ResultLoadCoroutine as JunkSizeLoadTask
import results.RecommendShowTask
import resultactions.ResultActionSupplier as ResultAction
import resultactions.ResultClickListener
import resultactions.ResultSizeCallback as ResultItemObserver
import resultactions.ResultTimeoutCoroutine as ResultLaunchTask
import results.SaveTimeRollTask
import resultactions.CountdownTextUpdater as SaveTimeUpdateListener
import results.SizeTextUpdater
import results.SpeedTestResultTask

import app.zenbebex.StoragePermissionFragment as BaseFragment
import shared.LargeFilesLoadTask
import app.zenbebex.StorageViewModel as SharedViewModel

import state.CleanSource

import widget.WidgetUpdater

/**
 * Extends the storage-permission base fragment, whose launchStoragePermission backs showPrompt.
 * The view model is scoped to the host activity, so this screen reads the sizes and lists that the
 * cleaning screens left there.
 */
class ResultFragment : BaseFragment() {
    /**
     * Set by onCreateView and cleared in onDestroy. The methods that use it read it into a local
     * first and return early or skip their work when it is null.
     */
    var binding: FragmentResultBinding? = null
    /**
     * Registered in onCreate with ActivityResultHandler kind 28. It is typed with a star, so
     * vdoLauncher casts it to an Intent launcher.
     */
    var activityLauncher: ActivityResultLauncher<*>? = null
    /**
     * Counts the list cards that showItem set up. onViewCreated resets it to 0 before the cards
     * are built, and clickCount exposes it. Some branches add to it even when their card ends up
     * hidden, for example the junk card, which counts whether or not it is due.
     */
    var visibleCount: Int = 0
    /**
     * The screen the user came from, read from the from_type argument. It is 0 when there are no
     * arguments, and 0 matches no headline branch in onViewCreated.
     */
    var fromType: Int = 0
    /**
     * Feature type of the large first card, chosen by nextResultType. A value of 0 means nothing
     * was due: showFirstCard then hides the card, and onBackClick leaves without showing the exit
     * dialog.
     */
    var resultType = 0
    /**
     * Bytes saved, read from the space_save argument. Only the video-compression headline
     * (from_type 12) uses it.
     */
    var spaceSaved: Long = 0
    /**
     * Names which of two alternating slots may show its card on this visit: 7 (the widget card) or
     * NOTIFY_CLEAN_TYPE. onViewCreated derives it from resultShowMode, and showItem may pass it to
     * the other card. Its final value is saved back to resultShowMode, so the next visit starts
     * from the other slot.
     */
    var cardSlot = 0

    /**
     * Set by addWidget while a pin request is out; onPause turns it into widgetPending. It is
     * volatile so that a write from any thread is visible to the lifecycle callbacks.
     */
    @Volatile
    var widgetRequested = false

    /**
     * True once the fragment was paused while a pin request was out. onResume then checks whether
     * the widget has been added. In the code shown, only addWidget clears it.
     */
    @Volatile
    var widgetPending = false

    /**
     * Activity-scoped, so this screen gets the same instance that the cleaning screens wrote their
     * results into.
     */
    val viewModelLazy = activityViewModels<SharedViewModel>()
    /**
     * onDestroy cancels all five animators together, so none keeps updating views after the
     * binding is dropped. timeAnimator runs the saved-time count-up on the battery result.
     */
    val titleAnimator = ValueAnimator()
    val timeAnimator = ValueAnimator()
    val sizeAnimator = ValueAnimator()
    val countAnimator = ValueAnimator()
    val itemAnimator = ValueAnimator()
    /**
     * Length in milliseconds of every count-up on this screen: sizes, saved time and the
     * similar-photo count.
     */
    val animDuration = 1000L
    /**
     * Toolbar title passed in as from_title. The deep clean and empty-files headlines show it
     * instead of a fixed string.
     */
    var fromTitle = ""
    /**
     * Stays true until the first due card is marked, either by markFirst or by the notification
     * branch of showItem. onCreate resets it, so each fragment instance marks its own first card.
     */
    var isFirstItem = true

    companion object {
        // Card type of the notification cleaner, depends on the device setup
        @JvmField
        val NOTIFY_CLEAN_TYPE = if (com.facebook.appevents.g_2.j()) 18 else 10

        /**
         * Starts a widget pin request. It clears any stale pending flag and marks the request as
         * in flight, so that onPause can tell the system prompt covered the screen. The delayed
         * runnable is posted after 500 ms on the main looper whether or not a context was
         * available for the request.
         */
        @JvmStatic
        fun addWidget(fragment: ResultFragment) {
            fragment.widgetPending = false
            fragment.widgetRequested = true
            val context = fragment.context
            if (context != null) {
                WidgetHelper.requestPinWidget(context)
            }
            Handler(Looper.getMainLooper()).postDelayed(a_2(fragment, 20), 500L)
        }

        /** The exit dialog's widget card (its code 7): pin the junk widget. */
        @JvmStatic
        fun handleSpecialAction(fragment: ResultFragment) = addWidget(fragment)

        /**
         * Logs a click on a result card with its feature type, but only during the first four
         * visits as counted by enterResultFragmentCount; from the fifth visit on nothing is
         * logged. Example: on the third visit, type 5 logs RESULT_3_CLICK with fun = 5.
         */
        @JvmStatic
        fun logResultClick(type: Int) {
            when (PreferenceProvider.preferences().enterResultFragmentCount) {
                1 -> Analytics.logEvent2("RESULT_1_CLICK", Pair("fun", type))
                2 -> Analytics.logEvent2("RESULT_2_CLICK", Pair("fun", type))
                3 -> Analytics.logEvent2("RESULT_3_CLICK", Pair("fun", type))
                4 -> Analytics.logEvent2("RESULT_4_CLICK", Pair("fun", type))
            }
        }

        // ---- the forms the result's actions and dialogs call ----

        /** The kind whose ad chance waits like the cleaning results: the notification cleaner card. */
        @JvmField
        val DEFAULT_KIND = NOTIFY_CLEAN_TYPE

        /**
         * Holds the same value as NOTIFY_CLEAN_TYPE and DEFAULT_KIND, so any of the three matches
         * the notification card in resultType checks.
         */
        @JvmField
        val NOTIFY = NOTIFY_CLEAN_TYPE

        /**
         * Same as logResultClick, with the same four-visit limit.
         */
        @JvmStatic
        fun recordClick(type: Int) = logResultClick(type)

        /**
         * Returns to the main screen without showing the exit dialog.
         */
        @JvmStatic
        fun navigateBack(fragment: ResultFragment) = fragment.backToMain()
    }

    /**
     * Handles the back press from the toolbar button and from the system back callback. When a
     * first card is on screen (resultType is not 0), it logs the popup for that type and shows the
     * exit dialog instead of leaving. When there is none, it goes straight to the main screen. Any
     * exception is swallowed, so a failure leaves the user on this screen.
     */
    fun onBackClick() {
        Analytics.logEvent2("RES_BACK_CLK")
        try {
            if (resultType != 0) {
                logPopup(true)
                // The dialog comes from ResultAction kind 0 through a lazy created in this call.
                // The isAdded check below prevents a second show while the dialog is already
                // attached.
                val dialog = lazy(ResultAction(this, 0)).value as ResultExitDialog
                val fm = parentFragmentManager
                try {
                    if (!dialog.isAdded) {
                        dialog.show(fm, dialog.dialogTag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                backToMain()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Pops the back stack down to MainFragment when a nav controller is found. It then posts
     * fragment_from, carrying this screen's id, to the parent manager; this result is posted even
     * when no nav controller was found.
     */
    fun backToMain() {
        val navController = com.bumptech.glide.c_2.h(this)
        if (navController != null) {
            Extensions.popBackTo(navController, R.id.MainFragment)
        }
        val obj = bundleOf(Pair("fragment_id", R.id.ResultFragment))
        parentFragmentManager.setFragmentResult(
            "fragment_from",
            obj
        )
    }

    /**
     * Marks the first due card of this visit. The first call sets view.isFirst and stores the
     * card's feature type in resultShowIndex; every later call clears isFirst. onViewCreated
     * starts its walk just after the stored index, so the next visit's list begins after today's
     * first card. Example: if the first due type is 6, resultShowIndex becomes 6 and the next walk
     * starts at 7.
     */
    fun markFirst(view: ResultItemView, `fun`: Int) {
        if (isFirstItem) {
            isFirstItem = false
            view.isFirst = true
            PreferenceProvider.preferences().resultShowIndex = `fun`
        } else view.isFirst = false
    }

    /**
     * Fills the large recommendation card for resultType. Each branch picks the strings, icon,
     * background and button colour. For the click it fills either a navigation action id (navType)
     * or a ResultAction (intent), and it hides the list item of the same feature at this point.
     * When isSvg is set, the compact layout with only an icon and title is used (types 3 and 7);
     * otherwise the full layout with a content line. An unmatched type, including 0, hides the
     * card.
     */
    fun showFirstCard() {
        val binding = this.binding ?: return
        val context = context ?: return
        // Ref holders that let the click listener built at the end receive whichever value the
        // branch filled. The other holder keeps its default, 0 or null.
        val navType = Ref.IntRef()
        val intent = Ref.ObjectRef<Any?>()
        val r = binding.rlFirstItemBg
        r.visibility = View.VISIBLE
        var imgId = 0
        var title = ""
        var content = ""
        var btnText = ""
        var btnTextId = 0
        var bgColorId = 0
        var isSvg = false
        val titleTv = binding.firstTitleTv
        val contentTv = binding.firstContentTv
        // NOTIFY_CLEAN_TYPE is computed at runtime as 10 or 18. Kotlin allows it as a when branch,
        // and neither value collides with the other listed types.
        when (resultType) {
            3 -> {
                title = context.getString(R.string.battery_result_title)
                titleTv.setTextSize(0, context.resources.getDimension(R.dimen.tv_result_first_battery_title))
                contentTv.visibility = View.GONE
                btnText = context.getString(R.string.check)
                navType.element = R.id.action_ResultFragment_to_DeviceScanFragment
                binding.batterySaverView.visibility = View.GONE
                imgId = R.drawable.ic_result_battery_saver
                bgColorId = R.drawable.bg_result_first_battery
                btnTextId = R.color.tv_result_first_battery_btn
                isSvg = true
                content = ""
            }

            // Junk card. With storage access and a non-zero junkSize, the title is the formatted
            // size and the button is the clean label. Otherwise the card shows a generic title
            // with the check label. Storage access means all-files access from API 30 on, and the
            // WRITE_EXTERNAL_STORAGE grant below that. Example: with access granted but junkSize
            // 0, the generic branch is taken.
            2 -> {
                val permissionContext = requireContext()
                if ((if (Build.VERSION.SDK_INT >= 30) {
                        Environment.isExternalStorageManager()
                    } else {
                        ContextCompat.checkSelfPermission(
                            permissionContext,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) == PackageManager.PERMISSION_GRANTED
                    }) && sharedViewModel().junkSize != 0L
                ) {
                    title = SizeFormatter.format(sharedViewModel().junkSize).toString()
                    content = context.getString(R.string.result_junk_first_tips1)
                    btnText = context.getString(R.string.junk_clean_btn)
                } else {
                    title = context.getString(R.string.title_junk_clean)
                    content = context.getString(R.string.result_junk_first_tips2)
                    btnText = context.getString(R.string.check)
                }
                contentTv.visibility = View.VISIBLE
                navType.element = R.id.action_ResultFragment_to_JunkFragment
                binding.junkView.visibility = View.GONE
                imgId = R.drawable.ic_result_junk_clean
                bgColorId = R.drawable.bg_result_first_junk
                btnTextId = R.color.tv_result_first_junk_btn
                isSvg = false
            }

            5 -> {
                title = context.getString(R.string.large_files_found)
                content = context.getString(R.string.result_large_files_first_tips)
                btnText = context.getString(R.string.junk_clean_btn)
                contentTv.visibility = View.VISIBLE
                navType.element = R.id.action_ResultFragment_to_LargeFilesScanFragment
                binding.largeFilesView.visibility = View.GONE
                imgId = R.drawable.ic_result_large_files
                bgColorId = R.drawable.bg_result_first_large
                btnTextId = R.color.tv_result_first_large_btn
                isSvg = false
            }

            9 -> {
                title = context.getString(R.string.title_full_clean)
                content = context.getString(R.string.deep_clean_tips)
                btnText = context.getString(R.string.scan)
                contentTv.visibility = View.VISIBLE
                navType.element = R.id.action_ResultFragment_to_AlsaLorScanFragment
                binding.deepView.visibility = View.GONE
                imgId = R.drawable.ic_result_full_clean
                isSvg = false
                bgColorId = R.drawable.bg_result_first_boost
                btnTextId = R.color.tv_result_first_boost_btn
            }

            6 -> {
                title = context.getString(R.string.scan_duplicate_images)
                content = context.getString(R.string.result_similar_item_content)
                btnText = context.getString(R.string.junk_clean_btn)
                contentTv.visibility = View.VISIBLE
                navType.element = R.id.action_ResultFragment_to_SimilarScanFragment
                binding.similarView.visibility = View.GONE
                imgId = R.drawable.ic_result_similar_clean
                bgColorId = R.drawable.bg_result_first_similar
                btnTextId = R.color.tv_result_first_similar_btn
                isSvg = false
            }

            11 -> {
                title = context.getString(R.string.result_item_photo_title)
                content = context.getString(R.string.result_item_photo_content)
                btnText = context.getString(R.string.compress)
                contentTv.visibility = View.VISIBLE
                // Goes to the compression guide when photoGuide2 is set, otherwise straight to the
                // compression scan.
                navType.element =
                    if (PreferenceProvider.preferences().photoGuide2) R.id.action_ResultFragment_to_ImageCompressionGuideFragment else R.id.action_ResultFragment_to_ImageCompressionScanFragment
                binding.imageView.visibility = View.GONE
                isSvg = false
                btnTextId = R.color.tv_result_first_compress_btn
                bgColorId = R.drawable.bg_result_first_compress
                imgId = R.drawable.ic_result_photo_clean
            }

            12 -> {
                Analytics.logEvent2("RES_REC_VC_SHOW")
                title = context.getString(R.string.result_item_vdo_compress_title)
                content = context.getString(R.string.result_item_vdo_compress_content)
                btnText = context.getString(R.string.compress)
                contentTv.visibility = View.VISIBLE
                // Video compression opens through a ResultAction instead of a navigation id, so
                // navType stays 0 for this type; the widget card below works the same way.
                intent.element = ResultAction(this, 4)
                binding.vdoView.visibility = View.GONE
                isSvg = false
                bgColorId = R.drawable.bg_result_first_boost
                imgId = R.drawable.ic_result_photo_clean
                btnTextId = R.color.tv_result_first_boost_btn
            }

            NOTIFY_CLEAN_TYPE -> {
                Analytics.logEvent2("RES_REC_NC_SHOW")
                title = context.getString(R.string.result_item_notify_title)
                content = context.getString(R.string.result_item_notify_content)
                btnText = context.getString(R.string.try_it)
                contentTv.visibility = View.VISIBLE
                navType.element = R.id.action_ResultFragment_to_NotifyGuideFragment
                binding.shNotiItemBg.visibility = View.GONE
                imgId = R.drawable.ic_result_notify_clean
                isSvg = false
                btnTextId = R.color.tv_result_first_notify_btn
                bgColorId = R.drawable.bg_result_notify_clean
            }

            // The widget card uses the compact layout, so its content stays empty and contentTv is
            // left unchanged.
            7 -> {
                Analytics.logEvent2("RES_WIDGET_SHOW")
                title = context.getString(R.string.result_item_wgt_title)
                btnText = context.getString(R.string.add_tag)
                intent.element = ResultAction(this, 5)
                binding.shWgtItemBg.visibility = View.GONE
                imgId = R.drawable.ic_result_wgt_clean
                bgColorId = R.drawable.bg_result_wgt_clean
                btnTextId = R.color.tv_result_first_wgt_btn
                isSvg = true
                content = ""
            }

            14 -> {
                Analytics.logEvent2("RES_REC_ST_SHOW")
                title = context.getString(R.string.speed_test_title)
                content = context.getString(R.string.result_speed_content)
                btnText = context.getString(R.string.test_tag)
                contentTv.visibility = View.VISIBLE
                navType.element = R.id.action_ResultFragment_to_SpeedTestFragment
                binding.speedTestItemView.visibility = View.GONE
                imgId = R.drawable.ic_result_speed_test
                isSvg = false
                bgColorId = R.drawable.bg_result_first_boost
                btnTextId = R.color.tv_result_first_boost_btn
            }

            20 -> {
                Analytics.logEvent2("RES_REC_CS_SHOW")
                title = context.getString(R.string.clock_guide_title)
                content = context.getString(R.string.result_clock_content)
                btnText = context.getString(R.string.set_tag)
                contentTv.visibility = View.VISIBLE
                navType.element = R.id.action_ResultFragment_to_ClockFragment
                binding.clockView.visibility = View.GONE
                imgId = R.drawable.ic_result_clock
                isSvg = false
                btnTextId = R.color.tv_result_first_notify_btn
                bgColorId = R.drawable.bg_result_notify_clean
            }

            8 -> {
                Analytics.logEvent2("RES_REC_SC_SHOW")
                title = context.getString(R.string.full_clean_title_screen_shots)
                content = context.getString(R.string.result_screenshot_content)
                btnText = context.getString(R.string.junk_clean_btn)
                contentTv.visibility = View.VISIBLE
                navType.element = R.id.action_ResultFragment_to_ScreenShotsScanFragment
                binding.screenshotView.visibility = View.GONE
                imgId = R.drawable.ic_result_screenshot
                isSvg = false
                btnTextId = R.color.tv_result_first_compress_btn
                bgColorId = R.drawable.bg_result_first_compress
            }

            else -> {
                // No type matched. imgId is still 0, so the block below is skipped and no text,
                // colour or click is set.
                r.visibility = View.GONE
            }
        }
        // Every matched branch sets an icon, a background and a button colour, so none of them is
        // 0 inside this block.
        if (imgId != 0) {
            val llTopTwo = binding.llTopTwo
            val llTopOne = binding.llTopOne
            // The compact layout has no content line, so only the icon and title are written to
            // it.
            if (isSvg) {
                llTopOne.visibility = View.GONE
                llTopTwo.visibility = View.VISIBLE
                binding.secondIconIv.setImageResource(imgId)
                binding.secondTitleTv.text = title
            } else {
                llTopOne.visibility = View.VISIBLE
                llTopTwo.visibility = View.GONE
                binding.firstIconIv.setImageResource(imgId)
                titleTv.text = title
                contentTv.text = content
            }
            val btnTv = binding.firstBtnTv
            btnTv.text = btnText
            btnTv.setTextColor(context.resources.getColor(btnTextId))
            r.setBackgroundResource(bgColorId)
            r.setOnClickListener(m_2(navType, this, intent, 7))
        }
    }

    /**
     * Builds the headline for deep clean (from_type 9) and for from_type 22. The log event follows
     * the first CleanSource flag that is set, in the order the flags are tested; when none is set,
     * no extra event is logged. The due state is read before anything else, and deepCleanTime is
     * stamped only when it was due, so each cooldown period is restarted at most once.
     */
    fun showDeepCleanResult() {
        val binding = this.binding ?: return
        if (CleanSource.fromDeepClean) {
            Analytics.logEvent2("DEEP_RES_PAGE")
        } else if (CleanSource.fromTikTok) {
            Analytics.logEvent2("TT_RES_PAGE")
        } else if (CleanSource.fromWhatsApp) {
            Analytics.logEvent2("WA_RES_PAGE")
        } else if (CleanSource.fromFacebook) {
            Analytics.logEvent2("FB_RES_PAGE")
        }
        binding.toolbar.setTitle(fromTitle)
        binding.resultTipsTv.text = getString(R.string.result_junk_clean_content)
        val resultTitle = binding.resultTitle
        resultTitle.visibility = View.VISIBLE
        val due = FeatureCooldown.isDeepCleanDue()
        // Counts up from 80% of the shared cleanedSize; see animateCleanedSize.
        animateCleanedSize(sharedViewModel().cleanedSize)
        showRecommend(binding, resultTitle)
        if (due) {
            FeatureCooldown.prefs.deepCleanTime = System.currentTimeMillis()
        }
    }

    /**
     * Single access point to the activity-scoped view model. The lazy resolves on first use, which
     * needs the fragment attached to its activity.
     */
    fun sharedViewModel(): SharedViewModel {
        return viewModelLazy.value
    }

    /**
     * Sets up the list card for one feature type. A due feature is shown and offered to markFirst;
     * a feature still cooling down is hidden. Numbers with no branch, such as 0, 1, 4, 13 or 15,
     * do nothing, so the caller can walk every number from 0 to 20. Most branches run inside
     * runCatching, so a failure only stops that card's setup.
     */
    fun showItem(type: Int) {
        if (type == 2) {
            runCatching {
                val binding = this.binding
                if (binding != null) {
                    val layout = binding.junkView
                    if (layout != null) {
                        // markFirst runs only for a due card, so a hidden card never becomes the
                        // first card.
                        val visibility = if (FeatureCooldown.isMireRiaDue()) {
                            markFirst(layout, 2)
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        layout.visibility = visibility
                        // With storage access, the card shows the junk size. It appears at once if
                        // the view model already holds one; otherwise it appears when junkSizeData
                        // emits, observed for the lifetime of the view. A load is started on the
                        // IO dispatcher in both cases, and the return skips the no-access text
                        // below.
                        if (isAdded) {
                            val context = requireContext()
                            if (if (Build.VERSION.SDK_INT >= 30) {
                                    Environment.isExternalStorageManager()
                                } else {
                                    ContextCompat.checkSelfPermission(
                                        context,
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                    ) == PackageManager.PERMISSION_GRANTED
                                }
                            ) {
                                if (sharedViewModel().junkSize != 0L) {
                                    showJunkSize(layout, sharedViewModel().junkSize)
                                } else {
                                    sharedViewModel().junkSizeData.observe(
                                        viewLifecycleOwner,
                                        Observer(ResultItemObserver(this, layout, 0)::invoke)
                                    )
                                }
                                lifecycleScope.launch(Dispatchers.IO, block = JunkSizeLoadTask(this, null))
                                visibleCount++
                                layout.setOnItemClick(ResultAction(this, 7))
                                return
                            }
                        }
                        // Reached when there is no storage access or the fragment is not added.
                        // The card shows the no-junk text and gets ResultAction kind 8 instead of
                        // kind 7.
                        layout.setTitleText(Html.fromHtml(getString(R.string.result_junk_tips_no)))
                        visibleCount++
                        layout.setOnItemClick(ResultAction(this, 8))
                    }
                }
            }
        } else if (type == 3) {
            runCatching {
                val binding = this.binding
                if (binding != null) {
                    val layout = binding.batterySaverView
                    if (layout != null) {
                        // Battery card: shown with its title and ResultAction kind 1 only while
                        // the battery feature is due.
                        if (FeatureCooldown.isBatteryDue()) {
                            markFirst(layout, 3)
                            layout.visibility = View.VISIBLE
                            layout.setTitleText(Html.fromHtml(getString(R.string.result_battery_info_title)))
                            visibleCount++
                            layout.setOnItemClick(ResultAction(this, 1))
                        } else {
                            layout.visibility = View.GONE
                        }
                    }
                }
            }
        } else if (type == 5) {
            runCatching {
                val binding = this.binding
                if (binding != null) {
                    val layout = binding.largeFilesView
                    if (layout != null) {
                        // Large files card. The no-files title is set first and is replaced by the
                        // observer once largeFilesData emits. The load runs in the view model's
                        // own scope instead of the fragment's. Without access, the card gets the
                        // permission button text and ResultAction kind 10, and only that path sets
                        // a click.
                        if (FeatureCooldown.isLargeFilesDue()) {
                            layout.visibility = View.VISIBLE
                            layout.setTitleText(Html.fromHtml(getString(R.string.large_files_result_no)))
                            markFirst(layout, 5)
                            if (isAdded) {
                                val context = requireContext()
                                if (if (Build.VERSION.SDK_INT >= 30) {
                                        Environment.isExternalStorageManager()
                                    } else {
                                        ContextCompat.checkSelfPermission(
                                            context,
                                            "android.permission.WRITE_EXTERNAL_STORAGE"
                                        ) == PackageManager.PERMISSION_GRANTED
                                    }
                                ) {
                                    sharedViewModel().largeFilesData.observe(
                                        viewLifecycleOwner,
                                        Observer(ResultItemObserver(this, layout, 1)::invoke)
                                    )
                                    val viewModel = sharedViewModel()
                                    viewModel.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = LargeFilesLoadTask(viewModel, null)
                                    )
                                    return
                                }
                            }
                            layout.setTitleText(Html.fromHtml(getString(R.string.large_files_result_no)))
                            layout.setBtnText(getString(R.string.large_files_result_no_permission_btn_text))
                            layout.setOnItemClick(ResultAction(this, 10))
                        } else {
                            layout.visibility = View.GONE
                        }
                    }
                }
            }
        } else if (type == 6) {
            val binding = this.binding
            if (binding != null) {
                val layout = binding.similarView
                if (layout != null) {
                    // Unlike most branches, this one is not wrapped in runCatching, and it sets
                    // the click even when the card is hidden.
                    if (FeatureCooldown.isSimilarDue()) {
                        layout.visibility = View.VISIBLE
                        markFirst(layout, 6)
                        layout.setTitleText(Html.fromHtml(getString(R.string.result_similar_item_title)))
                        layout.setContentText(getString(R.string.result_similar_item_content))
                        layout.setBtnText(getString(R.string.large_files_result_no_permission_btn_text))
                    } else {
                        layout.visibility = View.GONE
                    }
                    layout.setOnItemClick(ResultAction(this, 14))
                }
            }
        } else if (type == NOTIFY_CLEAN_TYPE) {
            if (PreferenceProvider.preferences().isVipStatus()) {
                NativeAdManager.hasNativeAd()
            }
            val binding = this.binding
            if (binding != null) {
                val layout = binding.shNotiItemBg
                if (layout != null) {
                    // While isVipStatus holds, this branch takes the first-card role itself when
                    // no card has it yet. It also sets resultType, without going through
                    // markFirst.
                    if (PreferenceProvider.preferences().isVipStatus()) {
                        if (isFirstItem) {
                            isFirstItem = false
                            layout.isFirst = true
                            resultType = NOTIFY_CLEAN_TYPE
                            PreferenceProvider.preferences().resultShowIndex = NOTIFY_CLEAN_TYPE
                        } else {
                            layout.isFirst = false
                        }
                    }
                    if (PreferenceProvider.preferences().isVipStatus()) {
                        NativeAdManager.hasNativeAd()
                    }
                    // The notification card shows only when all of these hold: this visit's slot
                    // is NOTIFY_CLEAN_TYPE, no native ad is ready, isVipStatus holds, the card is
                    // not already the large first card, and g_2.j() is false. If the slot is this
                    // one but another condition fails, the slot passes to 7 for the widget card.
                    // That handoff has effect only if the walk reaches type 7 after this type.
                    if (cardSlot == NOTIFY_CLEAN_TYPE && !NativeAdManager.hasNativeAd()) {
                        if (PreferenceProvider.preferences().isVipStatus() && resultType != NOTIFY_CLEAN_TYPE && !com.facebook.appevents.g_2.j()) {
                            layout.visibility = View.VISIBLE
                        } else {
                            // Example: slot NOTIFY_CLEAN_TYPE with no ad ready, but this card has
                            // just become the first card. The slot turns to 7 and the list item
                            // stays hidden.
                            cardSlot = 7
                            layout.visibility = View.GONE
                        }
                    } else {
                        layout.visibility = View.GONE
                    }
                    layout.setOnItemClick(ResultAction(this, 11))
                }
            }
        } else if (type == 9) {
            runCatching {
                val binding = this.binding
                if (binding != null) {
                    val layout = binding.deepView
                    if (layout != null) {
                        if (FeatureCooldown.isDeepCleanDue()) {
                            layout.visibility = View.VISIBLE
                            markFirst(layout, 9)
                            if (isAdded) layout.setTitleText(getString(R.string.title_full_clean))
                            visibleCount++
                            layout.setOnItemClick(ResultAction(this, 3))
                        } else {
                            layout.visibility = View.GONE
                        }
                    }
                }
            }
        } else if (type == 11) {
            val binding = this.binding
            if (binding != null) {
                val layout = binding.imageView
                if (layout != null) {
                    val visibility = if (FeatureCooldown.isImageCompressDue()) {
                        markFirst(layout, 11)
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    layout.visibility = visibility
                    layout.setOnItemClick(ResultAction(this, 6))
                }
            }
        } else if (type == 12) {
            val binding = this.binding
            if (binding != null) {
                val layout = binding.vdoView
                if (layout != null) {
                    val visibility = if (FeatureCooldown.isVideoCompressDue()) {
                        markFirst(layout, 12)
                        if (!layout.isFirst) Analytics.logEvent2("RES_VC_SHOW")
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    layout.visibility = visibility
                    layout.setOnItemClick(ResultAction(this, 16))
                }
            }
        } else if (type == 7) {
            if (PreferenceProvider.preferences().hasAddPowerSaveWidget2()) {
                NativeAdManager.hasNativeAd()
            }
            val binding = this.binding
            if (binding != null) {
                val layout = binding.shWgtItemBg
                if (layout != null) {
                    // While the widget is not yet added, the widget card is offered to markFirst
                    // like a due feature.
                    if (!PreferenceProvider.preferences().hasAddPowerSaveWidget2()) {
                        markFirst(layout, 7)
                    }
                    // The widget card is hidden when a native ad is ready, or when the slot is not
                    // 7 and g_2.j() is false. Otherwise it shows if the widget is not added and
                    // the card is not the large first card; failing that, the slot goes back to
                    // NOTIFY_CLEAN_TYPE. Example: slot 7, no ad, widget not added and resultType 3
                    // give a visible card.
                    if (cardSlot != 7 && !com.facebook.appevents.g_2.j() || NativeAdManager.hasNativeAd()) {
                        layout.visibility = View.GONE
                    } else if (!PreferenceProvider.preferences().hasAddPowerSaveWidget2() && resultType != 7) {
                        layout.visibility = View.VISIBLE
                    } else {
                        cardSlot = NOTIFY_CLEAN_TYPE
                        layout.visibility = View.GONE
                    }
                    layout.setOnItemClick(ResultAction(this, 17))
                }
            }
        } else if (type == 14) {
            runCatching {
                val binding = this.binding
                if (binding != null) {
                    val info = binding.speedTestView
                    val view = binding.speedTestItemView
                    // Coming from the speed test, the result panel replaces the list item.
                    // SpeedTestResultTask fills it using a two-decimal formatter, and the retest
                    // button gets ResultClickListener kind 1.
                    if (fromType == 14) {
                        visibleCount++
                        info.visibility = View.VISIBLE
                        view.visibility = View.GONE
                        val df = DecimalFormat("0.00")
                        lifecycleScope.launch(block = SpeedTestResultTask(binding, df, this, null))
                        binding.retestBtn.setOnClickListener(ResultClickListener(this, 1))
                    } else {
                        info.visibility = View.GONE
                        // Otherwise the speed test appears as an ordinary list card while it is
                        // due. RES_ST_SHOW is logged only when the card is not the first card; the
                        // clock, screenshot and video cards follow the same rule.
                        if (FeatureCooldown.isSpeedTestDue()) {
                            markFirst(view, 14)
                            if (!view.isFirst) Analytics.logEvent2("RES_ST_SHOW")
                            view.visibility = View.VISIBLE
                            visibleCount++
                            view.setOnItemClick(ResultAction(this, 15))
                        } else {
                            view.visibility = View.GONE
                        }
                    }
                }
            }
        } else if (type == 20) {
            val binding = this.binding
            if (binding != null) {
                val layout = binding.clockView
                if (layout != null) {
                    // Clock card: shown with its title and ResultAction kind 2 only while the
                    // clock feature is due.
                    if (FeatureCooldown.isClockDue()) {
                        markFirst(layout, 20)
                        if (!layout.isFirst) Analytics.logEvent2("RES_CS_SHOW")
                        layout.visibility = View.VISIBLE
                        layout.setTitleText(Html.fromHtml(getString(R.string.clock_guide_title)))
                        visibleCount++
                        layout.setOnItemClick(ResultAction(this, 2))
                    } else {
                        layout.visibility = View.GONE
                    }
                }
            }
        } else if (type == 8) {
            runCatching {
                val binding = this.binding
                if (binding != null) {
                    val layout = binding.screenshotView
                    if (layout != null) {
                        // Screenshot card: shown with ResultAction kind 12 only while the
                        // screenshot feature is due.
                        if (FeatureCooldown.isScreenshotsDue()) {
                            markFirst(layout, 8)
                            if (!layout.isFirst) Analytics.logEvent2("RES_SC_SHOW")
                            layout.visibility = View.VISIBLE
                            layout.setTitleText(Html.fromHtml(getString(R.string.full_clean_title_screen_shots)))
                            visibleCount++
                            layout.setOnItemClick(ResultAction(this, 12))
                        } else {
                            layout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the large files scan when a nav controller is found, and does nothing otherwise. It is
     * reached from the permission results below and from finishResult.
     */
    fun toLargeFiles() {
        val navController = com.bumptech.glide.c_2.h(this)
        if (navController != null) {
            Extensions.navigate(navController, R.id.action_ResultFragment_to_LargeFilesScanFragment, null, 14)
        }
    }

    /**
     * Logs one event for the large card's type: when rem is true, that the exit popup was shown;
     * when it is false, that the popup was clicked. A resultType with no branch, including 0, logs
     * nothing.
     */
    fun logPopup(rem: Boolean) {
        if (resultType == 3) {
            if (rem) {
                Analytics.logEvent2("RES_BAT_POP")
            } else {
                Analytics.logEvent2("RES_POP_BAT_CLK")
            }
        } else if (resultType == 2) {
            if (rem) {
                Analytics.logEvent2("RES_JUNK_POP")
            } else {
                Analytics.logEvent2("RES_POP_JUNK_CLK")
            }
        } else if (resultType == 5) {
            if (rem) {
                Analytics.logEvent2("RES_LAR_POP")
            } else {
                Analytics.logEvent2("RES_POP_LAR_CLK")
            }
        } else if (resultType == 9) {
            if (rem) {
                Analytics.logEvent2("RES_DEEP_POP")
            } else {
                Analytics.logEvent2("RES_POP_DEEP_CLK")
            }
        } else if (resultType == 6) {
            if (rem) {
                Analytics.logEvent2("RES_DUP_POP")
            } else {
                Analytics.logEvent2("RES_POP_DUP_CLK")
            }
        } else if (resultType == 11) {
            if (rem) {
                Analytics.logEvent2("RES_COMP_POP")
            } else {
                Analytics.logEvent2("RES_POP_COMP_CLK")
            }
        } else if (resultType == NOTIFY_CLEAN_TYPE) {
            if (rem) {
                Analytics.logEvent2("RES_NC_POP")
            } else {
                Analytics.logEvent2("RES_NC_POP_CLK")
            }
        } else if (resultType == 7) {
            if (rem) {
                Analytics.logEvent2("RES_WIDGET_POP")
            } else {
                Analytics.logEvent2("RES_WIDGET_POP_CLK")
            }
        } else if (resultType == 14) {
            if (rem) {
                Analytics.logEvent2("RES_ST_POP")
            } else {
                Analytics.logEvent2("RES_ST_POP_CLK")
            }
        } else if (resultType == 8) {
            if (rem) {
                Analytics.logEvent2("RES_SC_POP")
            } else {
                Analytics.logEvent2("RES_SC_POP_CLK")
            }
        } else if (resultType == 20) {
            if (rem) {
                Analytics.logEvent2("RES_CS_POP")
            } else {
                Analytics.logEvent2("RES_CS_POP_CLK")
            }
        } else if (resultType == 12) {
            if (rem) {
                Analytics.logEvent2("RES_VC_POP")
            } else {
                Analytics.logEvent2("RES_VC_POP_CLK")
            }
        }
    }

    /**
     * Handles the return from the all-files access screen. Request 1001 continues to the junk scan
     * and 1003 to the large files scan. Both continue only on API 30 or higher and only if access
     * is now granted; otherwise the user stays here. The result code and data are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                val navController = com.bumptech.glide.c_2.h(this)
                if (navController != null) {
                    Extensions.navigate(navController, R.id.action_ResultFragment_to_JunkFragment, null, 14)
                }
            }
            1003 -> if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
                toLargeFiles()
            }
        }
    }

    /**
     * Resets per-fragment state and registers callbacks that must exist before the fragment
     * starts. registerForActivityResult may only be called before the STARTED state, so the
     * launcher is created here and not on a click. The Analytics result listener is tied to this
     * fragment's lifecycle and is also cleared in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFirstItem = true
        ViewHelper.resultPending = false
        val callback = FragmentResultNoOp
        parentFragmentManager.setFragmentResultListener(
            "Analytics",
            this,
            callback::invoke
        )
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 28))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container. The views below are then
        // looked up one at a time.
        val view = inflater.inflate(R.layout.fragment_result, container, false)
        var id = R.id.ad_container
        // Each lookup stores its id before searching. When a view is missing, the labelled return
        // leaves the block with id still naming that view, and the exception after the block
        // reports its resource name. Example: a layout without tv_ping ends the block with id set
        // to R.id.tv_ping.
        run bind@{
            val adContainer = ViewHelper.findChild(id, view) as FrameLayout? ?: return@bind
            id = R.id.ad_layout
            val adLayout = ViewHelper.findChild(id, view) as MaterialCardView? ?: return@bind
            id = R.id.ad_loading_svga
            val adLoadingSvga = ViewHelper.findChild(id, view) as SVGAImageView? ?: return@bind
            id = R.id.battery_saver_view
            val batterySaverView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.clock_view
            val clockView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.deep_view
            val deepView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.first_btn_tv
            val firstBtnTv = ViewHelper.findChild(id, view) as TextView? ?: return@bind
            id = R.id.first_content_tv
            val firstContentTv = ViewHelper.findChild(id, view) as TextView? ?: return@bind
            id = R.id.first_icon_iv
            val firstIconIv = ViewHelper.findChild(id, view) as ImageView? ?: return@bind
            id = R.id.first_title_tv
            val firstTitleTv = ViewHelper.findChild(id, view) as TextView? ?: return@bind
            id = R.id.image_view
            val imageView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.junk_view
            val junkView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.large_files_view
            val largeFilesView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.ll_item
            val llItem = ViewHelper.findChild(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.ll_top_one
            val llTopOne = ViewHelper.findChild(id, view) as LinearLayout? ?: return@bind
            id = R.id.ll_top_two
            val llTopTwo = ViewHelper.findChild(id, view) as LinearLayout? ?: return@bind
            id = R.id.lottie_view
            // lottie_view, result_title_iv, rl_1 and virus_view must exist, but they are not kept
            // in the binding.
            ViewHelper.findChild(id, view) as LottieAnimationView? ?: return@bind
            id = R.id.result_fill_view
            val resultFillView = ViewHelper.findChild(id, view) ?: return@bind
            id = R.id.result_size
            val resultSize = ViewHelper.findChild(id, view) as TextView? ?: return@bind
            id = R.id.result_tips_tv
            val resultTipsTv = ViewHelper.findChild(id, view) as TextView? ?: return@bind
            id = R.id.result_title
            val resultTitle = ViewHelper.findChild(id, view) as LinearLayout? ?: return@bind
            id = R.id.result_title_iv
            ViewHelper.findChild(id, view) as ImageView? ?: return@bind
            id = R.id.result_view
            val resultView = ViewHelper.findChild(id, view) ?: return@bind
            id = R.id.retest_btn
            val retestBtn = ViewHelper.findChild(id, view) as TextView? ?: return@bind
            id = R.id.rl_1
            ViewHelper.findChild(id, view) as RelativeLayout? ?: return@bind
            id = R.id.rl_first_item_bg
            val rlFirstItemBg = ViewHelper.findChild(id, view) as RelativeLayout? ?: return@bind
            id = R.id.rl_top
            val rlTop = ViewHelper.findChild(id, view) as FrameLayout? ?: return@bind
            id = R.id.screenshot_view
            val screenshotView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.second_icon_iv
            val secondIconIv = ViewHelper.findChild(id, view) as ImageView? ?: return@bind
            id = R.id.second_title_tv
            val secondTitleTv = ViewHelper.findChild(id, view) as TextView? ?: return@bind
            id = R.id.sh_noti_item_bg
            // The notification item is a ResultItemView2, unlike the other list cards; the cast
            // fails if the layout uses another type.
            val shNotiItemBg = ViewHelper.findChild(id, view) as ResultItemView2? ?: return@bind
            id = R.id.sh_wgt_item_bg
            val shWgtItemBg = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.similar_view
            val similarView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.speed_test_item_view
            val speedTestItemView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.speed_test_view
            val speedTestView = ViewHelper.findChild(id, view) as LinearLayout? ?: return@bind
            id = R.id.title_view
            val titleView = ViewHelper.findChild(id, view) ?: return@bind
            id = R.id.toolbar
            val toolbar = ViewHelper.findChild(id, view) as AppToolbar? ?: return@bind
            id = R.id.tv_download
            val tvDownload = ViewHelper.findChild(id, view) as NumberRunningTextView? ?: return@bind
            id = R.id.tv_ping
            val tvPing = ViewHelper.findChild(id, view) as NumberRunningTextView? ?: return@bind
            id = R.id.tv_upload
            val tvUpload = ViewHelper.findChild(id, view) as NumberRunningTextView? ?: return@bind
            id = R.id.vdo_view
            val vdoView = ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            id = R.id.virus_view
            ViewHelper.findChild(id, view) as ResultItemView? ?: return@bind
            // The inflated root must be a RelativeLayout; any other root type throws a
            // ClassCastException here.
            val root = view as RelativeLayout
            binding = FragmentResultBinding(
                root, adContainer, adLayout, adLoadingSvga,
                batterySaverView, clockView, deepView, firstBtnTv, firstContentTv,
                firstIconIv, firstTitleTv, imageView, junkView, largeFilesView,
                llItem, llTopOne, llTopTwo, resultFillView,
                resultSize, resultTipsTv, resultTitle, resultView, retestBtn,
                rlFirstItemBg, rlTop, screenshotView, secondIconIv,
                secondTitleTv, shNotiItemBg, shWgtItemBg, similarView, speedTestItemView,
                speedTestView, titleView, toolbar, tvDownload,
                tvPing, tvUpload, vdoView
            )
            // Reached only when every required view was found and the binding is set.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Cancels all five animators so none keeps firing into views, then drops the binding and the
     * Analytics listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        titleAnimator.cancel()
        timeAnimator.cancel()
        sizeAnimator.cancel()
        countAnimator.cancel()
        itemAnimator.cancel()
        binding = null
        parentFragmentManager.clearFragmentResultListener("Analytics")
    }

    /**
     * A pause while a pin request is out means the system prompt took the screen, so the request
     * is recorded as pending. The in-flight flag is cleared either way, so a later pause without a
     * new request does not set pending again.
     */
    override fun onPause() {
        super.onPause()
        if (widgetRequested) {
            widgetPending = true
        }
        widgetRequested = false
    }

    /**
     * Handles the runtime storage permission below API 30, with the same two request codes as
     * onActivityResult. Only the first grant result decides; an empty result, as from a cancelled
     * request, does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val navController = com.bumptech.glide.c_2.h(this)
                if (navController != null) {
                    Extensions.navigate(navController, R.id.action_ResultFragment_to_JunkFragment, null, 14)
                }
            }
            1003 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toLargeFiles()
            }
        }
    }

    /**
     * Acts only after a pin prompt covered the screen. If the widget is now recorded as added, the
     * widget list card is hidden. If the widget was also the large first card, a new type is
     * picked and drawn. widgetPending stays true here, so later resumes repeat this check.
     */
    override fun onResume() {
        super.onResume()
        if (widgetPending) {
            if (PreferenceProvider.preferences().hasAddPowerSaveWidget2()) {
                if (resultType == 7) {
                    nextResultType()
                    showFirstCard()
                }
                binding?.shWgtItemBg?.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = PreferenceProvider.preferences()
        // Visit counter used by the analytics events for visits 1 to 4, here and in
        // logResultClick. It is incremented before it is read.
        prefs.enterResultFragmentCount = prefs.enterResultFragmentCount + 1
        when (PreferenceProvider.preferences().enterResultFragmentCount) {
            1 -> Analytics.logEvent2("RESULT_1_ENTER")
            2 -> Analytics.logEvent2("RESULT_2_ENTER")
            3 -> Analytics.logEvent2("RESULT_3_ENTER")
            4 -> Analytics.logEvent2("RESULT_4_ENTER")
        }
        binding?.toolbar?.setColorResId(R.color.tv_main)

        val activity = activity
        // Preloads the interstitial if none is ready yet. This needs a host activity and is
        // skipped without one.
        if (activity != null && !InterstitialAdManager.isLoaded()) {
            InterstitialAdManager.load(activity)
        }
        // fromType and visibleCount are reset before the arguments are read, so a missing bundle
        // leaves fromType at 0 and no headline branch runs.
        fromType = 0
        visibleCount = 0
        val args = arguments
        if (args != null) {
            fromType = args.getInt("from_type", 0)
            fromTitle = args.getString("from_title", "")
            spaceSaved = args.getLong("space_save", 0L)
        }

        // Read before the card loop, because markFirst overwrites resultShowIndex while the cards
        // are built.
        val showIndex = PreferenceProvider.preferences().resultShowIndex
        val showMode = PreferenceProvider.preferences().resultShowMode
        // Alternates the shared slot. A stored 7, or the 0 of a first visit, gives
        // NOTIFY_CLEAN_TYPE; any other value, including a stored NOTIFY_CLEAN_TYPE, gives 7.
        // Example: the last visit saved 7, so this visit offers the notification card and then
        // saves NOTIFY_CLEAN_TYPE, unless showItem passed the slot on.
        cardSlot = if (showMode == 0) NOTIFY_CLEAN_TYPE else if (showMode == 7) NOTIFY_CLEAN_TYPE else 7
        // Battery saver headline. Both battery timestamps are set to now, and the saved time is
        // shown as hours and minutes padded to two digits; for example, 1 hour 7 minutes shows as
        // 01h07m.
        if (fromType == 3) {
            FeatureCooldown.prefs.batterySaverTime = System.currentTimeMillis()
            PreferenceProvider.preferences().batterySaverOpen = System.currentTimeMillis()
            val binding = this.binding
            if (binding != null) {
                Analytics.logEvent2("BAT_RES_PAGE")
                val saveTimeOb = com.bumptech.glide.c_2.k().c()
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                binding.resultTipsTv.text = getString(R.string.result_save_time)
                try {
                    val binding2 = this.binding
                    if (binding2 != null) {
                        val sizeTv = binding2.resultSize
                        val showMinText = Ref.ObjectRef<String>()
                        showMinText.element = ""
                        val showHourText = Ref.ObjectRef<String>()
                        showHourText.element = ""
                        val hours = saveTimeOb.hours
                        showHourText.element = if (hours < 10L) "0$hours" else hours.toString()
                        val minutes = saveTimeOb.minutes
                        showMinText.element = if (minutes < 10L) "0$minutes" else minutes.toString()
                        sizeTv.text = showHourText.element + "h" + showMinText.element + "m"
                        // When both parts are 0, the padded 00h00m stays on screen with no
                        // count-up.
                        if (hours != 0L || minutes != 0L) {
                            // Show a slightly smaller value first and count up to the saved time
                            val restMin = minutes - Random.Default.nextInt(2, 5)
                            val showIntMin = Ref.IntRef()
                            val showIntHour = Ref.IntRef()
                            var isHourChanged = false
                            // restMin is the minutes minus 2, 3 or 4, and from here the text is
                            // unpadded. Example: 1 h 7 m minus 3 gives 4, shown as 1h4m, and
                            // timeAnimator counts the minutes to 7. Example: 2 h 1 m minus 3 gives
                            // -2, so one hour is borrowed, 1h58m is shown, and SaveTimeRollTask
                            // carries it across the hour. With 0 h 1 m there is no hour to borrow,
                            // so the minutes start at 0.
                            if (restMin >= 0L) {
                                showIntMin.element = restMin.toInt()
                            } else {
                                val prevHour = hours - 1L
                                if (prevHour >= 0L) {
                                    showIntHour.element = prevHour.toInt()
                                    showIntMin.element = (60 - abs(restMin)).toInt()
                                    isHourChanged = true
                                } else {
                                    showIntMin.element = 0
                                }
                            }
                            showMinText.element = showIntMin.element.toString()
                            showHourText.element = if (isHourChanged) (hours - 1L).toString() else hours.toString()
                            sizeTv.text = "${showHourText.element}h${showMinText.element}m"
                            if (isHourChanged) {
                                lifecycleScope.launch(
                                    block = SaveTimeRollTask(
                                        this, showHourText, showIntHour, binding2,
                                        showMinText, showIntMin, minutes, null
                                    )
                                )
                            } else {
                                // timeAnimator is a field that may already hold update listeners,
                                // so they are removed before adding this one; otherwise each start
                                // would stack another.
                                val animator = this.timeAnimator
                                animator.setIntValues(showIntMin.element, minutes.toInt())
                                animator.removeAllUpdateListeners()
                                animator.addUpdateListener(SaveTimeUpdateListener(showMinText, binding2, showHourText, 0))
                                animator.duration = animDuration
                                animator.start()
                            }
                        }
                    }
                } catch (_: Exception) {
                }
                showRecommend(binding, resultTitle)
                binding.toolbar.setTitle(getString(R.string.device_detail))
                PreferenceProvider.preferences().deviceDetailShown = false
            }
        } else if (fromType == 2) {
            // Junk result. Both junk timestamps are set to now, and the guide flag is logged and
            // then cleared, so it applies to this visit only.
            PreferenceProvider.preferences().junkShowTime = System.currentTimeMillis()
            PreferenceProvider.preferences().junkResultTime = System.currentTimeMillis()
            val binding = this.binding
            if (binding != null) {
                if (ViewHelper.fromGuide) {
                    Analytics.logEvent2("GUIDE_RES_PAGE")
                } else {
                    Analytics.logEvent2("JUNK_RES_PAGE")
                }
                ViewHelper.fromGuide = false
                binding.toolbar.setTitle(getString(R.string.title_junk_clean))
                // The due state is read before the stamp at the end of this branch. When it was
                // due, the stamp sets mireRiaTime2 to now; nextResultType, called later in this
                // method, then sees it as less than four hours old and skips the junk card as the
                // first card.
                val junkDue = FeatureCooldown.isMireRiaDue()
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                val cleanedSize = sharedViewModel().junkCleanedSize
                val tipsTv = binding.resultTipsTv
                // A non-zero cleaned size counts up from 80% of itself; zero shows the uppercase
                // finished label instead. Example: 500,000,000 bytes starts from the formatted
                // 400,000,000 and rises to the full value over animDuration.
                if (cleanedSize != 0L) {
                    tipsTv.text = getString(R.string.result_junk_clean_content)
                    val finalSize = sharedViewModel().junkCleanedSize
                    runCatching {
                        val binding2 = this.binding
                        if (binding2 != null) {
                            val value = finalSize * 0.8
                            val value2 = SizeFormatter.format(value.toLong())
                            binding2.resultSize.text = value2.toString()
                            val df = DecimalFormat("0.00")
                            Extensions.animateSize(this, value.toFloat(), finalSize, animDuration, SizeTextUpdater(binding2, df, 4))
                        }
                    }
                } else {
                    tipsTv.text = getString(R.string.result_save_status)
                    binding.resultSize.text = getString(R.string.finished).uppercase(Locale.getDefault())
                }
                sharedViewModel()
                showRecommend(binding, resultTitle)
                if (junkDue) {
                    val cachePrefs = FeatureCooldown.prefs
                    cachePrefs.mireRiaTime2 = System.currentTimeMillis()
                    cachePrefs.notifyCollectTimestamp = System.currentTimeMillis()
                    // Clearing the size means a later visit shows the finished label unless a new
                    // clean stores a size again.
                    sharedViewModel().junkCleanedSize = 0L
                }
                CleanStatus.refresh()
            }
            CleanStatus.refresh()
        } else if (fromType == NOTIFY_CLEAN_TYPE) {
            val binding = this.binding
            if (binding != null) {
                binding.toolbar.setTitle(getString(R.string.title_notification_cleaner))
                binding.resultTipsTv.visibility = View.GONE
                binding.resultSize.text = getString(R.string.cleaned) + "!"
                showRecommend(binding, binding.resultTitle)
            }
            Analytics.logEvent2("NC_RES_PAGE")
        } else if (fromType == 5) {
            // Large files headline. largeFilesShowTime is set to now, and the size shown is
            // computed below from the view model's list.
            PreferenceProvider.preferences().largeFilesShowTime = System.currentTimeMillis()
            val binding = this.binding
            if (binding != null) {
                Analytics.logEvent2("LAR_RES_PAGE")
                binding.toolbar.setTitle(getString(R.string.title_large_files))
                binding.resultTipsTv.text = getString(R.string.result_junk_clean_content)
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                var totalSize = 0L
                // Sum of every entry left in the view model's largeFiles list. An empty list gives
                // 0, and the count-up then runs from 0 to 0.
                for (item in sharedViewModel().largeFiles) {
                    totalSize += item.size
                }
                try {
                    val binding2 = this.binding
                    if (binding2 != null) {
                        val value = totalSize * 0.8
                        val value2 = SizeFormatter.format(value.toLong())
                        binding2.resultSize.text = value2.toString()
                        val df = DecimalFormat("0.00")
                        Extensions.animateSize(this, value.toFloat(), totalSize, animDuration, SizeTextUpdater(binding2, df, 5))
                    }
                } catch (_: Exception) {
                }
                showRecommend(binding, resultTitle)
            }
        } else if (fromType == 9) {
            showDeepCleanResult()
        } else if (fromType == 8) {
            // Screenshot headline. screenshotShowTime is stamped on every visit here, without a
            // due check.
            val binding = this.binding
            if (binding != null) {
                Analytics.logEvent2("SC_RES_PAGE")
                binding.toolbar.setTitle(getString(R.string.full_clean_title_screen_shots))
                binding.resultTipsTv.text = getString(R.string.result_screenshot_title_content)
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                animateCleanedSize(sharedViewModel().cleanedSize)
                showRecommend(binding, resultTitle)
                FeatureCooldown.prefs.screenshotShowTime = System.currentTimeMillis()
            }
        } else if (fromType == 6) {
            // Similar photos headline. duplicateShowTime is stamped every time, but
            // similarShowTime only when the feature was due before this visit.
            PreferenceProvider.preferences().duplicateShowTime = System.currentTimeMillis()
            val binding = this.binding
            if (binding != null) {
                Analytics.logEvent2("DUP_RES_PAGE")
                binding.toolbar.setTitle(getString(R.string.similar_title))
                val similarDue = FeatureCooldown.isSimilarDue()
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                showRecommend(binding, resultTitle)
                val finalSize = sharedViewModel().similarCount
                runCatching {
                    val binding2 = this.binding
                    if (binding2 != null) {
                        binding2.resultSize.text = getString(R.string.finished).uppercase(Locale.getDefault())
                        binding2.resultTipsTv.text = getString(R.string.result_similar_content, "0")
                        // Counts the similar items up from 0 to similarCount. With none, the tips
                        // keep the "0" text set just above.
                        if (finalSize > 0) {
                            Extensions.animateNumber(
                                this, 0, finalSize, animDuration, false, null,
                                androidx.navigation.UiUpdateLambda(18, binding2, this), 24
                            ).start()
                        }
                    }
                }
                if (similarDue) {
                    FeatureCooldown.prefs.similarShowTime = System.currentTimeMillis()
                }
            }
        } else if (fromType == 14) {
            // Speed test headline. It hides the size and tips and shows titleView; the measured
            // figures are filled in by the speed test branch of showItem.
            val binding = this.binding
            if (binding != null) {
                Analytics.logEvent2("ST_RES_PAGE")
                binding.toolbar.setTitle(getString(R.string.speed_test_title))
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                binding.resultSize.visibility = View.GONE
                binding.titleView.visibility = View.VISIBLE
                binding.resultTipsTv.visibility = View.GONE
                showRecommend(binding, resultTitle)
            }
        } else if (fromType == 11) {
            // Image compression headline. It uses the compressedSize from the view model and
            // counts up from 80% of it; zero shows the finished label with the no-compression tip.
            val binding = this.binding
            if (binding != null) {
                Analytics.logEvent2("COM_RES_PAGE")
                binding.toolbar.setTitle(getString(R.string.image_compression_title))
                val compressDue = FeatureCooldown.isImageCompressDue()
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                binding.resultTipsTv.text = getString(R.string.compressed_tag)
                showRecommend(binding, resultTitle)
                val totalSize = sharedViewModel().compressedSize
                runCatching {
                    val binding2 = this.binding
                    if (binding2 != null) {
                        val sizeTv = binding2.resultSize
                        if (totalSize > 0L) {
                            val value1 = totalSize * 0.8
                            sizeTv.text = SizeFormatter.format(value1.toLong()).toString()
                            val df = DecimalFormat("0.00")
                            Extensions.animateSize(this, value1.toFloat(), totalSize, animDuration, SizeTextUpdater(binding2, df, 3))
                        } else {
                            sizeTv.text = getString(R.string.finished).uppercase(Locale.getDefault())
                            binding2.resultTipsTv.text = getString(R.string.no_image_compress)
                        }
                    }
                }
                if (compressDue) {
                    FeatureCooldown.prefs.compressShowTime = System.currentTimeMillis()
                }
            }
        } else if (fromType == 12) {
            // Video compression headline. It follows the same steps as the image headline but
            // takes the size from the space_save argument, not from the view model.
            val binding = this.binding
            if (binding != null) {
                binding.toolbar.setTitle(getString(R.string.vdo_compress_title))
                val videoDue = FeatureCooldown.isVideoCompressDue()
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                binding.resultTipsTv.text = getString(R.string.compressed_tag)
                showRecommend(binding, resultTitle)
                val totalSize = spaceSaved
                runCatching {
                    val binding2 = this.binding
                    if (binding2 != null) {
                        val sizeTv = binding2.resultSize
                        if (totalSize > 0L) {
                            val value = totalSize * 0.8
                            sizeTv.text = SizeFormatter.format(value.toLong()).toString()
                            val df = DecimalFormat("0.00")
                            Extensions.animateSize(this, value.toFloat(), totalSize, animDuration, SizeTextUpdater(binding2, df, 6))
                        } else {
                            sizeTv.text = getString(R.string.finished).uppercase(Locale.getDefault())
                            binding2.resultTipsTv.text = getString(R.string.no_vdo_compress)
                        }
                    }
                }
                if (videoDue) {
                    FeatureCooldown.prefs.vdoCompressShowTime = System.currentTimeMillis()
                }
            }
        } else if (fromType == 21) {
            // Empty-files headline. The view model's cleanedSize is passed as the format argument
            // of the tips string.
            val binding = this.binding
            if (binding != null) {
                Analytics.logEvent2("EMP_RES_PAGE")
                binding.toolbar.setTitle(fromTitle)
                binding.resultTipsTv.text = getString(R.string.result_empty_files_content, sharedViewModel().cleanedSize)
                val resultTitle = binding.resultTitle
                resultTitle.visibility = View.VISIBLE
                showRecommend(binding, resultTitle)
            }
        } else if (fromType == 22) {
            Analytics.logEvent2("DP_RES_PAGE")
            showDeepCleanResult()
        }
        Analytics.logEvent2("RES_PAGE")
        // The toolbar back button goes through ResultClickListener kind 0.
        binding?.toolbar?.backBtn?.setOnClickListener(ResultClickListener(this, 0))

        // The back callback comes from ResultAction kind 13 and is registered with the view
        // lifecycle owner, so the dispatcher removes it when this view is destroyed.
        val backPresenter = lazy(ResultAction(this, 13))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPresenter.value as OnBackPressedCallback
        )
        // nextResultType fixes resultType and showFirstCard draws it. Only after that are the list
        // cards built, so the resultType checks in showItem see the chosen first card.
        nextResultType()
        showFirstCard()
        // Items are shown in rotation, starting after the last card type shown first
        for (i in showIndex + 1 until showIndex + 22) {
            // Example: with showIndex 7, i runs from 8 to 28. That visits types 8 to 20, then 0 to
            // 7 (21 to 28 minus 21): 21 calls in all, ending on the previous first type.
            showItem(if (i < 21) i else i - 21)
        }
        val binding = this.binding
        if (binding != null) {
            // At most one of these two events is logged, and the notification card is checked
            // first.
            if (binding.shNotiItemBg.visibility == View.VISIBLE) {
                Analytics.logEvent2("RES_NC_SHOW")
            } else if (binding.shWgtItemBg.visibility == View.VISIBLE) {
                Analytics.logEvent2("NAT_WIDGET_SHOW")
            }
        }

        // Saves the slot after showItem may have passed it on, so onViewCreated on the next visit
        // starts from the other slot.
        PreferenceProvider.preferences().resultShowMode = cardSlot
        runCatching {
            // launchWhenStarted waits until the lifecycle reaches STARTED before ResultLaunchTask
            // runs; runCatching guards only the launch call.
            lifecycleScope.launchWhenStarted(ResultLaunchTask(this, null))
        }
    }

    /**
     * Logs a click on the large card by resultType. Then, while featureTipCount is at most 6, it
     * logs a numbered event with the current count and stores the count plus one. Example: count 6
     * logs RES_FEA_CLK6 and stores 7, after which no numbered event is sent.
     */
    fun logFirstCardClick() {
        if (resultType == NOTIFY_CLEAN_TYPE) {
            Analytics.logEvent2("RES_REC_NC_CLK")
        } else if (resultType == 7) {
            Analytics.logEvent2("RES_WIDGET_CLK")
        } else if (resultType == 3) {
            Analytics.logEvent2("RES_BAT_CLK")
        } else if (resultType == 2) {
            Analytics.logEvent2("RES_JUNK_CLK")
        } else if (resultType == 5) {
            Analytics.logEvent2("RES_LAR_CLK")
        } else if (resultType == 9) {
            Analytics.logEvent2("RES_DEEP_CLK")
        } else if (resultType == 6) {
            Analytics.logEvent2("RES_DUP_CLK")
        } else if (resultType == 11) {
            Analytics.logEvent2("RES_COMP_CLK")
        } else if (resultType == 14) {
            Analytics.logEvent2("RES_REC_ST_CLK")
        } else if (resultType == 20) {
            Analytics.logEvent2("RES_REC_CS_CLK")
        } else if (resultType == 8) {
            Analytics.logEvent2("RES_REC_SC_CLK")
        } else if (resultType == 12) {
            Analytics.logEvent2("RES_REC_VC_CLK")
        }
        var featureTipCount = PreferenceProvider.preferences().featureTipCount
        if (featureTipCount <= 6) {
            Analytics.logEvent2("RES_FEA_CLK$featureTipCount")
            featureTipCount++
            PreferenceProvider.preferences().featureTipCount = featureTipCount
        }
    }

    /**
     * Picks the large card's type. It starts one past the saved resultRotation and steps upward,
     * wrapping from 19 to 1, until a due type is found, for at most 19 tries. Types with no check
     * in the chain below are passed over. The type reached is saved as resultRotation even when
     * nothing was due, in which case resultType is then set to 0. Example: rotation 5 tries 6; if
     * similar photos are not due it tries 7, and with the widget not added it stops there and
     * saves 7.
     */
    fun nextResultType() {
        var isOk = true
        resultType = PreferenceProvider.preferences().resultRotation + 1
        var attempt = 0
        while (true) {
            if (attempt >= 19) {
                isOk = false
                break
            }
            // Example: a saved rotation of 18 starts at 19, which wraps here to 1 before any
            // check.
            if (resultType >= 19) {
                resultType = 1
            }
            if (resultType == 2) {
                val cachePrefs = FeatureCooldown.prefs
                val jChangeTime = cachePrefs.mireRiaTime2
                // Junk is judged by its own timestamp, not by isMireRiaDue. It is chosen when it
                // was never stamped (0) or was stamped more than four hours ago (14,400,000 ms).
                if (jChangeTime == 0L || System.currentTimeMillis() - jChangeTime > 4 * 60 * 60 * 1000L) {
                    break
                }
            } else if (resultType == 3) {
                if (FeatureCooldown.isBatteryDue()) {
                    break
                }
            } else if (resultType == 5) {
                if (FeatureCooldown.isLargeFilesDue()) {
                    break
                }
            } else if (resultType == 6) {
                if (FeatureCooldown.isSimilarDue()) {
                    break
                }
            } else if (resultType == NOTIFY_CLEAN_TYPE) {
                // The notification card is picked as the first card only while isVipStatus holds;
                // it has no time-based cooldown here.
                if (PreferenceProvider.preferences().isVipStatus()) {
                    break
                }
            } else if (resultType == 9) {
                if (FeatureCooldown.isDeepCleanDue()) {
                    break
                }
            } else if (resultType == 11) {
                if (FeatureCooldown.isImageCompressDue()) {
                    break
                }
            } else if (resultType == 7) {
                // The widget card qualifies until hasAddPowerSaveWidget2 reports the widget as
                // added.
                if (!PreferenceProvider.preferences().hasAddPowerSaveWidget2()) {
                    break
                }
            } else if (if (resultType == 14) FeatureCooldown.isSpeedTestDue() else if (resultType == 20) FeatureCooldown.isClockDue() else resultType == 8 && FeatureCooldown.isScreenshotsDue()) {
                break
            }
            // A try that finds nothing due counts toward the limit of 19 and moves on to the next
            // type.
            attempt++
            resultType++
        }
        // Saved before the 0 fallback, so the next visit continues from where this search ended.
        PreferenceProvider.preferences().resultRotation = resultType
        if (!isOk) {
            resultType = 0
        }
    }

    /**
     * Writes the size into the junk widget (0 when there is no junk) and sets the card title. A
     * positive size is formatted into result_junk_tips; zero or a negative size gives the no-junk
     * text. The widget update is skipped when the view has no context.
     */
    fun showJunkSize(view: ResultItemView, size: Long) {
        val spanned: Spanned
        if (size > 0L) {
            val context = view.context
            if (context != null) {
                WidgetUpdater.updateJunkSize(context, size)
            }
            spanned = Html.fromHtml(getString(R.string.result_junk_tips, SizeFormatter.format(size).toString()))
        } else {
            val context = view.context
            if (context != null) {
                WidgetUpdater.updateJunkSize(context, 0L)
            }
            spanned = Html.fromHtml(getString(R.string.result_junk_tips_no))
        }
        view.setTitleText(spanned)
    }

    /**
     * Suspends on the caller's coroutine. When no native ad is ready, the ad card is hidden and
     * nothing else happens. When one is ready, the card plays the loading animation for 2000 ms,
     * then stops it, swaps in the ad container, logs the shown and chance events and passes the
     * container to NativeAdManager.show. The whole body runs inside runCatching.
     */
    suspend fun showNativeAd() {
        runCatching {
            val binding = binding ?: return
            val loadingView = binding.adLoadingSvga
            val adLayout = binding.adLayout
            if (!NativeAdManager.hasNativeAd()) {
                adLayout.visibility = View.GONE
                return
            }
            adLayout.visibility = View.VISIBLE
            binding.adContainer.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
            Extensions.playSvga(loadingView, "result_ad_loading.svga")
            delay(2000L)
            val loadingView2 = binding.adLoadingSvga
            val adContainer = binding.adContainer
            loadingView2.stopAnimation(true)
            binding.adLoadingSvga.visibility = View.GONE
            adContainer.visibility = View.VISIBLE
            Analytics.logEvent2("NAT_SHOWN")
            Analytics.logEvent2("AD_CHANCE")
            NativeAdManager.show(adContainer)
        }
    }

    /**
     * Shows 80% of finalSize at once, then counts up to the full value over animDuration with
     * SizeTextUpdater kind 2. Example: 10,000,000 bytes shows the formatted 8,000,000 first.
     * Errors are swallowed, leaving whatever text was already set.
     */
    fun animateCleanedSize(finalSize: Long) {
        try {
            val binding = this.binding
            if (binding != null) {
                val endNumber2 = finalSize * 0.8
                val formatBytes3 = SizeFormatter.format(endNumber2.toLong())
                binding.resultSize.text = formatBytes3.value.toString()
                val df = DecimalFormat("0.00")
                Extensions.animateSize(this, endNumber2.toFloat(), finalSize, animDuration, SizeTextUpdater(binding, df, 2))
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Starts RecommendShowTask in the fragment's lifecycle scope with the binding and the layout
     * to fill. An exception thrown by the launch call is printed, not rethrown.
     */
    fun showRecommend(binding: FragmentResultBinding, recommendLayout: LinearLayout) {
        try {
            lifecycleScope.launch(block = RecommendShowTask(this, binding, recommendLayout, null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---- the forms the result's actions, dialogs and runnables call ----

    /** The activity's view model (sizes left by the cleaning screens). */
    val viewModel: SharedViewModel
        get() = sharedViewModel()

    /** The count of cards shown. */
    var clickCount: Int
        get() = visibleCount
        set(value) {
            visibleCount = value
        }

    /** The screen the user came from (from_type). */
    val actionType: Int
        get() = fromType

    /** Launches the video compressor; its result comes back to ActivityResultHandler kind 28. */
    @Suppress("UNCHECKED_CAST")
    val vdoLauncher: ActivityResultLauncher<Intent>?
        get() = activityLauncher as ActivityResultLauncher<Intent>?

    /** A pin request is in flight. */
    var addingWidget: Boolean
        get() = widgetRequested
        set(value) {
            widgetRequested = value
        }

    /** The system pin prompt took over the screen (see onPause). */
    var widgetAdded: Boolean
        get() = widgetPending
        set(value) {
            widgetPending = value
        }

    /**
     * Same as showJunkSize, so it also updates the junk widget.
     */
    fun showSize(view: ResultItemView, size: Long) = showJunkSize(view, size)

    /**
     * Same as showNativeAd, including the two-second loading animation when an ad is ready.
     */
    suspend fun awaitTimeout() = showNativeAd()

    /** Opens the large files scan. */
    fun finishResult() = toLargeFiles()

    /** Asks for storage access; callback gets whether it was granted. */
    fun showPrompt(callback: (Any?) -> Unit) = launchStoragePermission(callback)

    /**
     * Runs showNativeAd in the fragment's lifecycle scope, so it is cancelled when the fragment is
     * destroyed.
     */
    fun reloadAd() {
        lifecycleScope.launch { showNativeAd() }
    }

    /** Cleared when the exit dialog sends the user on from this screen. */
    var resultActive = true

    /**
     * Only stores the flag; this class itself does not read resultActive.
     */
    fun setActive(active: Boolean) {
        resultActive = active
    }

    /** The exit dialog's home choice. */
    fun goHome() = backToMain()

    /** Closes the dialog this screen shows over itself, if one is up. */
    fun dismissDialog() {
        // Dismisses every added DialogFragment in the parent manager, not just one.
        // dismissAllowingStateLoss does not throw when state has already been saved.
        for (f in parentFragmentManager.fragments) {
            if (f is androidx.fragment.app.DialogFragment && f.isAdded) f.dismissAllowingStateLoss()
        }
    }
}
