/*
 * Runs the splash and loading screen. onCreate logs entry events, and logs a click event chosen by
 * the NOTIFICATION_FORM_TYPE extra when one is present. It also logs the notification and storage
 * permission states, starts a repeating guide-notification timer when notifications are permitted,
 * inflates the layout and launches StartupConsentCoroutine. From there the coroutines and
 * lifecycle callbacks steer the screen through shared mutable flags (cmpChecking, resumePending,
 * splashPending, openTimedOut, highSplash). showSplash chooses between the ad-ready path and the
 * animation path. onLoadingSucceeded hands off to LoadingCoroutine, and onOpenTimeout shows the
 * app-open ad. onDestroy cancels the timer and drops the binding, so late calls into showSplash
 * return early.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.y_2
import app.db.schema.ShowAdCallback
import app.zenbebex.ActivityFinisher
import app.zenbebex.BaseActivity
import app.notify.LoadingAnimationCoroutine
import app.notify.LoadingCoroutine
import app.notify.LoadingPreloadCoroutine
import app.notify.PendingIntentHelper
import app.notify.ProgressUpdateListener
import app.notify.SplashDelayCoroutine
import app.notify.StartupConsentCoroutine
import analytics.AnalyticsLogger
import analytics.GuideNotificationTask
import analytics.NavigationHelper
import analytics.SystemUtils
import ads2.AppOpenAdManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.ump.ConsentInformation
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.tenjin.android.TenjinSDK
import compat.ColorCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.SettingsHolder
import views.ViewFinder
import java.util.Timer

class LoadingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0

        const val TAG = "LoadingActivity"

        /** The screen's mode; read by its coroutines, always the default. */
        const val mode = DEFAULT_CODE

        /**
         * Returns `true` when the app-open ad is available.
         */
        fun isAdReady(): Boolean {
            return AppOpenAdManager.isAdAvailable() && AppOpenAdManager.isAdAvailable()
        }

        /**
         * The destination id defaults to -1 when the extra is missing, and -1 skips navigation
         * entirely. Otherwise it builds a deep link into MainActivity on nav_graph and sends it as
         * a PendingIntent. In both cases the activity finishes and plays the slide-in/slide-out
         * transition.
         */
        fun navigateFromNotification(activity: LoadingActivity) {
            val ctx = activity.applicationContext
            val intent = activity.intent
            val flags = PendingIntentHelper.currentFlags
            val notificationDestId = intent.getIntExtra("notification_dest_id", -1)
            val notificationBundle = intent.getBundleExtra("notification_bundle")
            if (notificationDestId != -1) {
                val builder = NavDeepLinkBuilder(ctx)
                builder.setGraph(R.xml.nav_graph)
                builder.setDestination(notificationDestId)
                builder.setComponentName(MainActivity::class.java)
                // Also puts the bundle into the intent as the deep link's extras.
                builder.setArguments(notificationBundle)
                builder.createPendingIntent().send()
            }
            activity.finish()
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        fun startProgress(activity: LoadingActivity, binding1: y_2) {
            // Animates the progress bar starting from its current progress value, with a
            // ProgressUpdateListener bound to this activity. The animator is started immediately
            // and not stored, so nothing here can cancel it later.
            NavigationHelper.animateProgress(activity, (binding1.d as ProgressBar).progress, 4000, 500L, false, null, ProgressUpdateListener(binding1, activity, 2)).start()
        }

        /**
         * Starts the progress animator, waits 5 s, then finishes loading unless [isLowEnd] is set.
         */
        @JvmStatic
        suspend fun awaitAndFinish(activity: LoadingActivity, isLowEnd: Boolean) {
            // A null progressAnimator skips the start, but the 5 s delay still runs. The delay is
            // cancellable, so cancelling the calling coroutine during it means onLoadingSucceeded
            // is never reached. When isLowEnd is true, the animators keep running and this call
            // does nothing more.
            activity.progressAnimator?.start()
            delay(5_000L)
            if (!isLowEnd) {
                // On a running Animator, cancel() notifies listeners through onAnimationCancel and
                // onAnimationEnd, so their end logic runs before onLoadingSucceeded.
                activity.splashAnimator?.cancel()
                activity.progressAnimator?.cancel()
                activity.onLoadingSucceeded()
            }
        }
    }

    // ── Properties ──────────────────────────────────────────────────────────

    private var binding: y_2? = null
    private var guideTimer: Timer? = null
    /**
     * This class never assigns it; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInfo: ConsentInformation
    /**
     * showSplash clears this flag. While it is still true, onStop logs CMP_EXIT.
     */
    var cmpChecking = false
    /**
     * When true, the next onResume launches LoadingPreloadCoroutine. The flag is cleared before
     * the launch, so a later resume does not launch it a second time.
     */
    var resumePending = false
    @JvmField var openTimedOut = false
    var splashAnimator: Animator? = null
    var progressAnimator: Animator? = null
    var loadingSucceeded = false
    /**
     * Starts true; showSplash sets it false.
     */
    var splashPending = true
    /**
     * Chooses which splash event names onLoadingSucceeded and onOpenTimeout log.
     */
    var highSplash = true

    // ── Success / timeout paths ──────────────────────────────────────────────

    /**
     * Called when loading has finished.
     */
    fun onLoadingSucceeded() {
        // The launched flag is set before any logging. LoadingCoroutine goes through
        // launchWhenResumed, so it starts only once the activity is resumed, suspends while it is
        // paused, and is cancelled if the lifecycle is destroyed first.
        ViewFinder.hasLaunched = true
        AnalyticsLogger.logEvent("LOADING_SUC")
        if (highSplash) {
            if (AppOpenAdManager.isAdAvailable()) {
                AnalyticsLogger.logEvent("SPLASH_HIGH_OPEN_CACHED")
            }
            AnalyticsLogger.logEvent("FIR_SPLASH_SUC")
        }
        // The cast gives the coroutine object the suspend-lambda type that launchWhenResumed
        // requires.
        lifecycleScope.launchWhenResumed(LoadingCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Called when the open-ad wait expires; shows the app-open ad.
     */
    fun onOpenTimeout() {
        // Example: with highSplash true, only SPLASH_HIGH_TIMEOK is logged after the common
        // events. With it false, both SPLASH_TIMEOK and SPLASH_OPEN_SHOW are logged. Either way,
        // the ad is shown with a ShowAdCallback bound to this activity.
        openTimedOut = false
        AnalyticsLogger.logEvent("OPEN_TIMEOK")
        AnalyticsLogger.logEvent("AD_CHANCE")
        if (highSplash) AnalyticsLogger.logEvent("SPLASH_HIGH_TIMEOK")
        else AnalyticsLogger.logEvent("SPLASH_TIMEOK")
        if (!highSplash) AnalyticsLogger.logEvent("SPLASH_OPEN_SHOW")
        AppOpenAdManager.showAd(this, ShowAdCallback(this))
    }

    // ── Splash display ───────────────────────────────────────────────────────

    fun showSplash() {
        // Both flags are cleared before the binding check, so they are reset even when the method
        // returns early because onDestroy already nulled binding.
        cmpChecking = false
        splashPending = false
        val b = binding ?: return
        (b.d as ProgressBar).visibility = View.VISIBLE

        // When an ad is ready, it logs the cache events and launches SplashDelayCoroutine.
        // Otherwise it plays splash.json on the Lottie view and launches LoadingAnimationCoroutine
        // instead.
        if (isAdReady()) {
            if (AppOpenAdManager.isAdAvailable()) AnalyticsLogger.logEvent("SPLASH_OPEN_CACHE")
            AnalyticsLogger.logEvent("SPLASH_ALL_CACHE")
            lifecycleScope.launch(block = SplashDelayCoroutine(b, null, this))
        } else {
            binding?.let { b1 -> NavigationHelper.playLottie(b1.c as LottieAnimationView, "splash.json", 1) }
            lifecycleScope.launch(block = LoadingAnimationCoroutine(b, null, this))
        }
    }

// ── Lifecycle ────────────────────────────────────────────────────────────

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Entry events are logged first, then ActivityFinisher's two finish calls run, both before any
    // intent handling or layout work.
    AnalyticsLogger.logEvent("LOADING_PAGE")
    AnalyticsLogger.logEvent("SPLASH_START")
    AnalyticsLogger.logEvent("OPEN_CHANCE")
    ActivityFinisher.finishActivities(true)
    ActivityFinisher.finishAllActivities()

    // A missing extra defaults to 0, which matches no branch, so nothing is logged for it.
    // Example: 4001 logs NOTIBAR_BAT_CLK plus RES_CLK. Each of 9020 to 9026 logs NOTI_NOOPEN_CLK
    // plus a per-type event.
    val notifyFormType = intent.getIntExtra("NOTIFICATION_FORM_TYPE", 0)
    when (notifyFormType) {
        1001 -> {
            AnalyticsLogger.logEvent("NOTIBAR_JUNK_CLK")
            AnalyticsLogger.logEvent("RES_CLK")
        }
        2001 -> {
            AnalyticsLogger.logEvent("NOTIBAR_DEEP_CLK")
        }
        4001 -> {
            AnalyticsLogger.logEvent("NOTIBAR_BAT_CLK")
            AnalyticsLogger.logEvent("RES_CLK")
        }
        5001 -> {
            AnalyticsLogger.logEvent("NOTI_UNI_CLK")
        }
        9009 -> {
            AnalyticsLogger.logEvent("NC_NOTIBAR_CLK")
        }
        3002 -> {
            AnalyticsLogger.logEvent("NOTIBAR_LARGE_CLK")
            AnalyticsLogger.logEvent("RES_CLK")
        }
        3003 -> {
            AnalyticsLogger.logEvent("NOTIBAR_SCREEN_CLK")
            AnalyticsLogger.logEvent("RES_CLK")
        }
        9001, 9002, 9003, 9007 -> {
            AnalyticsLogger.logEvent("NOTI_OPEN_CLK")
        }
        9004 -> {
            AnalyticsLogger.logEvent("NOTI_DUIDE1_CLK")
        }
        9005 -> {
            AnalyticsLogger.logEvent("NOTI_DUIDE2_CLK")
        }
        9006 -> {
            AnalyticsLogger.logEvent("NOTI_DUIDE3_CLK")
        }
        9020 -> {
            AnalyticsLogger.logEvent("NOTI_NOOPEN_CLK")
            AnalyticsLogger.logEvent("NOTI_NOOPEN_JUNK_CLK")
        }
        9021 -> {
            AnalyticsLogger.logEvent("NOTI_NOOPEN_CLK")
            AnalyticsLogger.logEvent("NOTI_NOOPEN_BAT_CLK")
        }
        9022 -> {
            AnalyticsLogger.logEvent("NOTI_NOOPEN_CLK")
            AnalyticsLogger.logEvent("NOTI_NOOPEN_LAR_CLK")
        }
        9023 -> {
            AnalyticsLogger.logEvent("NOTI_NOOPEN_CLK")
            AnalyticsLogger.logEvent("NOTI_NOOPEN_DUP_CLK")
        }
        9024 -> {
            AnalyticsLogger.logEvent("NOTI_NOOPEN_CLK")
            AnalyticsLogger.logEvent("NOTI_NOOPEN_DEEP_CLK")
        }
        9025 -> {
            AnalyticsLogger.logEvent("NOTI_NOOPEN_CLK")
            AnalyticsLogger.logEvent("NOTI_NOOPEN_SC_CLK")
        }
        9026 -> {
            AnalyticsLogger.logEvent("NOTI_NOOPEN_CLK")
            AnalyticsLogger.logEvent("NOTI_NOOPEN_COM_CLK")
        }
        // ── Feature notification click tracking ──
        10001 -> {
            AnalyticsLogger.logEvent("FEA_NOTI_LAR_CLK")
        }
        10002 -> {
            AnalyticsLogger.logEvent("CFEA_NOTI_DEEP_POP")
        }
        10003 -> {
            AnalyticsLogger.logEvent("FEA_NOTI_DUP_CLK")
        }
        10004 -> {
            AnalyticsLogger.logEvent("FEA_NOTI_ST_CLK")
        }
        10005 -> {
            AnalyticsLogger.logEvent("FEA_NOTI_SC_CLK")
        }
        10006 -> {
            AnalyticsLogger.logEvent("FEA_NOTI_COM_CLK")
        }
        // ── Daily junk file notification click tracking ──
        10007 -> {
            AnalyticsLogger.logEvent("DAILY_NOTI_JUNK_CLK")
        }
    }
    if (SystemUtils.areNotificationsEnabled(this)) {
        AnalyticsLogger.logEvent("LOADING_NOTI_ON")
    }
    // On API 30 and above, storage counts as granted only with all-files access. Below that, the
    // WRITE_EXTERNAL_STORAGE check result is compared with 0, which is
    // PackageManager.PERMISSION_GRANTED.
    if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else ColorCompat.checkSelfPermission(this,
        "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
        AnalyticsLogger.logEvent("LOADING_STO_ON")
    }
    val appContext = App.appContext
    // The guide timer starts only when POST_NOTIFICATIONS is granted. Timer.schedule with a period
    // is fixed-delay, so each run is timed from the actual start of the previous one, and a late
    // run pushes later runs back.
    if (ColorCompat.checkSelfPermission(SettingsHolder.appContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
        // First run after 10 s, then every 300 000 ms (5 min). A new Timer is created on each
        // onCreate and cancelled in onDestroy.
        guideTimer = Timer().also { it.schedule(GuideNotificationTask(0), 10_000L, 300_000L) }
    }
    // The binding is kept in a field so showSplash can reach its views; onDestroy clears it.
    val b = y_2.d(layoutInflater)
    binding = b
    setContentView(b.b as LinearLayout)

    // Replaces ViewFinder.hasLaunched with the stored preference value; onLoadingSucceeded later
    // sets it to true.
    ViewFinder.hasLaunched = SettingsHolder.prefs().hasLaunched()

    // ── Logging: splash page permission status ──
    // Storage
    val hasStorage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        ColorCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
    }
    if (hasStorage) AnalyticsLogger.logEvent("SPLASH_STO_ON")

    // Launched after binding is assigned; showSplash returns early whenever binding is null.
    lifecycleScope.launch(block = StartupConsentCoroutine(this, null))
}

override fun onPause() {
    super.onPause()
}

/**
 * Cancelling the timer stops further GuideNotificationTask runs once the screen is gone. Nulling
 * binding makes any late showSplash call return early instead of touching released views.
 */
override fun onDestroy() {
    super.onDestroy()
    AnalyticsLogger.logEvent("SPLASH_END")
    guideTimer?.cancel()
    guideTimer = null
    binding = null
}

    override fun onResume() {
        super.onResume()
        if (resumePending) {
            resumePending = false
            lifecycleScope.launch(block = LoadingPreloadCoroutine(this, null))
        }
    }

/**
 * Runs on every onStart, so connect() is called again each time the activity comes back to the
 * foreground.
 */
override fun onStart() {
    super.onStart()
    // Initialize Tenjin SDK for attribution tracking.
    TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY").connect()
}

    override fun onStop() {
        super.onStop()
        if (cmpChecking) {
            AnalyticsLogger.logEvent("CMP_EXIT")
        }
    }

    /** [awaitAndFinish] for this activity, as the preload coroutine calls it. */
    suspend fun awaitAndFinish(isLowEnd: Boolean) = awaitAndFinish(this, isLowEnd)
}
