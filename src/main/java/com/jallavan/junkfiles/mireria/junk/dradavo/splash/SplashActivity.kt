/*
 * Runs the launch splash, from startup bookkeeping to handing off to the main screen. onCreate
 * logs analytics events, starts a process-wide guide-notification timer and, when enabled, the
 * notification foreground service, classifies the launch as hot or cold, and launches
 * SplashStartCoroutine. startLoading, also reachable as continueSplash, clears the splash flags
 * and picks a coroutine by hot start and by whether an app-open ad is cached. onTimeout shows the
 * open ad, and finishSplash logs completion and launches SplashStartLambda; goNext routes by
 * isHighPriority and isHotStart and always finishes the activity. Mutable flags such as
 * splashVisible, consentShown, resumeAdPending and isHighPriority are the state shared between
 * these callbacks and the companion helpers.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.splash

import ads2.AppOpenAdManager
import analytics.AnalyticsLogger
import analytics.GuideNotificationTask
import analytics.NavigationHelper
import analytics.SystemUtils
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.content.ContextCompat
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotificationService
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.v_2
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.y_2
import app.bridge.MultiCallbackAdapter
import app.zenbebex.ActivityFinisher
import app.zenbebex.BaseActivity
import app.splash.ProgressEndLambda
import app.splash.RecordSaveLambda
import app.splash.SplashAnimationCoroutine
import app.splash.SplashFallbackCoroutine
import app.splash.SplashLottieCoroutine
import app.splash.SplashStartCoroutine
import app.splash.SplashStartLambda
import app.splash.SplashWaitCoroutine
import com.airbnb.lottie.LottieAnimationView
import com.google.android.ump.ConsentInformation
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.tenjin.android.TenjinSDK
import compat.PermissionCompat
import coroutines.CoroutineLauncher
import coroutines.DispatcherProvider
import dispatch.MainThreadDispatcher
import settings.SettingsHolder
import views.ViewFinder
import java.util.Timer

/**
 * Suppresses the lint warning about implementing a custom splash activity instead of the platform
 * splash screen API.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    /**
     * Cleared in onDestroy; startLoading returns early when it is null.
     */
    var binding: y_2? = null
    var consentInformation: ConsentInformation? = null
    /**
     * Also exposed as isFirstOpen and isHighAd; it selects the HIGH analytics events and the first
     * branch of goNext.
     */
    var isHighPriority = false
    var consentShown = false
    /**
     * Only ever cleared in the code shown, by onTimeout.
     */
    var timeoutPending = false
    var resumeAdPending = false
    /**
     * The animators may be null; waitThenFinish uses safe calls, so a missing animator is simply
     * skipped.
     */
    var fadeAnimator: Animator? = null
    var lottieAnimator: Animator? = null
    var adLoaded = false
    var isHotStart = false
    /**
     * True from creation until startLoading runs; readyToProceed reports it.
     */
    var splashVisible = true
    val similarScanMode: Int = 1
    val largeFilesMode: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logEvent("SPLASH_PAGE")
        AnalyticsLogger.logEvent("SPLASH_START")
        AnalyticsLogger.logEvent("OPEN_CHANCE")

        // Runs only when no timer exists yet in this process and notifications are granted (0).
        // The task then fires after 10 s and every 300000 ms, i.e. every 5 minutes.
        if (guideTimer == null && PermissionCompat.checkSelfPermission(SettingsHolder.appContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
            guideTimer = Timer().also { it.schedule(GuideNotificationTask(0), 10000L, 300000L) }
        }
        // The toolbar notification's foreground service runs while the notification bar is enabled
        if (SettingsHolder.prefs().isNotificationBarEnabled) {
            ContextCompat.startForegroundService(this, Intent(this, NotificationService::class.java))
        }

        binding = y_2.d(layoutInflater)
        setContentView(binding!!.b as LinearLayout)
        // Copies the stored VIP status into the global flag before any loading starts.
        ViewFinder.isVip = SettingsHolder.appPrefs().isVipStatus
        // A hot start comes back from a paused task or while other activities are still open
        isHotStart = intent.getBooleanExtra("from_not_finish", false) || ActivityFinisher.pendingActivities.isNotEmpty()

        if (isHotStart) {
            AnalyticsLogger.logEvent("SPLASH_HOT_PAGE")
        } else {
            AnalyticsLogger.logEvent("SPLASH_COLD_PAGE")
        }

        // Storage access only decides whether SPLASH_STO_ON is logged; it does not change the
        // splash flow.
        val hasStoragePermission = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            PermissionCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
        }
        if (hasStoragePermission) {
            AnalyticsLogger.logEvent("SPLASH_STO_ON")
        }

        // Starts the splash sequence on the main-thread dispatcher, tied to this activity's
        // lifecycle.
        CoroutineLauncher.launch(
            lifecycleScope,
            MainThreadDispatcher.instance,
            0,
            SplashStartCoroutine(this, null),
            2
        )

        if (SystemUtils.areNotificationsEnabled2(this)) {
            AnalyticsLogger.logEvent("LOADING_NOTI_ON")
        }

        val action = intent.action
        val type = intent.type
        // A VIEW intent with type "100" is counted as a shortcut launch.
        if (action == "android.intent.action.VIEW" && type == "100") {
            AnalyticsLogger.logEvent("SHORTCUT_USER_CLK")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsLogger.logEvent("SPLASH_END")
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Cleared before launching, so each time the flag is set produces one SplashWaitCoroutine.
        if (resumeAdPending) {
            resumeAdPending = false
            CoroutineLauncher.launch(
                lifecycleScope,
                null,
                0,
                SplashWaitCoroutine(this, null),
                3
            )
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Connects on every start, not only in onCreate.
        TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY").connect()
        // Runs RecordSaveLambda on the background dispatcher so the save stays off the main
        // thread.
        CoroutineLauncher.launch(
            lifecycleScope,
            DispatcherProvider.background,
            0,
            RecordSaveLambda(2, null),
            2
        )
    }

    override fun onStop() {
        super.onStop()
        // CMP_EXIT is logged only if the activity stops while the consent form is up; startLoading
        // clears consentShown.
        if (consentShown) {
            AnalyticsLogger.logEvent("CMP_EXIT")
        }
    }

    /** The first open of the app is the high-priority splash. */
    var isFirstOpen: Boolean
        get() = isHighPriority
        set(value) {
            isHighPriority = value
        }
    val isHighAd: Boolean get() = isHighPriority
    var initStarted = false

    /** True until the loading has started, so consent callbacks continue the splash only once. */
    val readyToProceed: Boolean get() = splashVisible

    /** Set when the splash finished while the consent form was still up. */
    @JvmField
    var pendingNext = false
    val pendingNavigation: Boolean get() = pendingNext
    val showOpenAd: Boolean get() = adLoaded

    /**
     * Thin aliases that let callers start loading or route onward without reaching the companion
     * directly.
     */
    fun continueSplash() = startLoading()

    fun navigateNext() = goNext(this)

    fun startLoading() {
        // Both flags are cleared before the binding check, so readyToProceed turns false even when
        // the binding is gone and loading returns early.
        splashVisible = false
        consentShown = false
        val mBinding = binding ?: return
        (mBinding.d as ProgressBar).visibility = View.VISIBLE

        // Hot start wins over a cached ad. A cold start with a cached open ad logs cache events
        // and runs the Lottie coroutine; otherwise splash.json is set and the fallback coroutine
        // runs. launchWhenStarted runs its block only while the activity is at least started.
        if (isHotStart) {
            lifecycleScope.launchWhenStarted(
                SplashAnimationCoroutine(
                    mBinding,
                    null,
                    this
                )
            )
        } else if (AppOpenAdManager.isAdAvailable()) {
            if (AppOpenAdManager.isAdAvailable()) {
                AnalyticsLogger.logEvent("SPLASH_OPEN_CACHE")
            }
            AnalyticsLogger.logEvent("SPLASH_ALL_CACHE")
            CoroutineLauncher.launch(
                lifecycleScope,
                null,
                0,
                SplashLottieCoroutine(
                    mBinding,
                    null,
                    this
                ),
                3
            )
        } else {
            binding?.let { NavigationHelper.setAnimationSafe(it.c as LottieAnimationView, "splash.json", 1) }
            CoroutineLauncher.launch(
                lifecycleScope,
                null,
                0,
                SplashFallbackCoroutine(
                    mBinding,
                    null,
                    this
                ),
                3
            )
        }
    }

    fun onTimeout() {
        timeoutPending = false
        AnalyticsLogger.logEvent("OPEN_TIMEOK")
        AnalyticsLogger.logEvent("AD_CHANCE")
        if (isHighPriority) {
            AnalyticsLogger.logEvent("SPLASH_HIGH_TIMEOK")
        } else {
            AnalyticsLogger.logEvent("SPLASH_TIMEOK")
        }
        if (!isHighPriority) {
            AnalyticsLogger.logEvent("SPLASH_OPEN_SHOW")
        }
        // MultiCallbackAdapter receives the ad's outcome; the companion's proceed is what reaches
        // finishSplash.
        AppOpenAdManager.showAd(this, MultiCallbackAdapter(this, 26))
    }

    fun finishSplash() {
        ViewFinder.isVip = true
        AnalyticsLogger.logEvent("SPLASH_SUC")
        if (isHighPriority) {
            if (AppOpenAdManager.isAdAvailable()) {
                AnalyticsLogger.logEvent("SPLASH_HIGH_OPEN_CACHED")
            }
            AnalyticsLogger.logEvent("FIR_SPLASH_SUC")
        }
        if (isHotStart) {
            AnalyticsLogger.logEvent("SPLASH_HOT_COM")
        } else {
            AnalyticsLogger.logEvent("SPLASH_COLD_COM")
        }
        // When an open ad is cached, all tracked activities are finished before the next step is
        // launched.
        if (AppOpenAdManager.isAdAvailable()) {
            ActivityFinisher.finishAllActivities()
        }
        val scope = lifecycleScope
        // Launches SplashStartLambda on lifecycleScope through the v_2 wrapper.
        CoroutineLauncher.launch(
            scope,
            null,
            0,
            v_2(scope, SplashStartLambda(this, null), null),
            3
        )
    }

    companion object {
        const val DEFAULT_CODE2: Int = 0

        /** One guide notification timer for the whole process. */
        private var guideTimer: Timer? = null

        @JvmField
        val requestCode: Int = DEFAULT_CODE2

        /** After the open ad closed or failed to show. */
        fun proceed(splashActivity: SplashActivity) = splashActivity.finishSplash()

        suspend fun awaitOpenAd(splashActivity: SplashActivity, hasConsent: Boolean) =
            waitThenFinish(splashActivity, hasConsent)

        /**
         * finish runs on every path. A non-high-priority hot start opens nothing, so finishing
         * returns to the activities already in the task.
         */
        fun goNext(splashActivity: SplashActivity) {
            if (splashActivity.isHighPriority) {
                if (splashActivity.similarScanMode == 0) {
                    NavDeepLinkBuilder(splashActivity).apply {
                        setGraph(R.xml.nav_graph)
                        setDestination(R.id.SimilarScanningFragment)
                        setComponentName(MainActivity::class.java)
                        createPendingIntent().send()
                    }
                } else if (splashActivity.largeFilesMode == 0) {
                    NavDeepLinkBuilder(splashActivity).apply {
                        setGraph(R.xml.nav_graph)
                        setDestination(R.id.LargeFilesScanFragment)
                        setComponentName(MainActivity::class.java)
                        createPendingIntent().send()
                    }
                } else {
                    splashActivity.startActivity(Intent(splashActivity, MainActivity::class.java))
                    splashActivity.overridePendingTransition(
                        R.anim.fragment_translate_right_enter,
                        R.anim.fragment_translate_right_exit
                    )
                }
            } else if (!splashActivity.isHotStart) {
                val intent = Intent(splashActivity, MainActivity::class.java)
                splashActivity.startActivity(intent)
                splashActivity.overridePendingTransition(
                    R.anim.fragment_translate_right_enter,
                    R.anim.fragment_translate_right_exit
                )
            }
            splashActivity.finish()
        }

        fun startProgress(
            splashActivity: SplashActivity,
            mBinding: y_2
        ) {
            // Animates the progress bar from its current progress, passing ProgressEndLambda bound
            // to this binding and activity, and starts the returned animator at once.
            NavigationHelper.animateProgress(
                splashActivity,
                (mBinding.d as ProgressBar).progress,
                4000,
                500L,
                false,
                null,
                ProgressEndLambda(mBinding, splashActivity, 2),
                24
            ).start()
        }

        /**
         * Example: called with hasConsent false, it starts the Lottie animator, waits 5000 ms,
         * then cancels both animators and calls finishSplash. With true, it only starts the
         * animator and waits.
         */
        suspend fun waitThenFinish(splashActivity: SplashActivity, hasConsent: Boolean) {
            splashActivity.lottieAnimator?.start()
            CoroutineLauncher.delay(5000L)
            if (!hasConsent) {
                splashActivity.fadeAnimator?.cancel()
                splashActivity.lottieAnimator?.cancel()
                splashActivity.finishSplash()
            }
        }
    }
}
