/*
 * Runs the splash screen. onCreate logs events, starts the notification service if enabled and
 * inflates the layout, then in a coroutine requests consent info. When ads may be requested, it
 * initialises Mobile Ads, preloads open and banner ads and calls showNormalUi. showNormalUi drives
 * the progress bar toward 4000 with animators: callbacks watch OpenAdManager.isAdCached and switch
 * to a short closing animation, while coroutine delays act as a timeout that calls
 * launchMainScreen to show the open ad. highPriority comes from the OPEN_FIRST preference, and
 * onStart may add a usage-history row.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import ads.AdsInitListener
import ads.AdsState
import ads.BannerAdManager
import ads.OpenAdManager

import base.AppSession
import base.BaseActivity

import callback.CompleteProgressCallback
import callback.ConsentUpdateSuccessListener
import callback.OpenAdShowCallback

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.b_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotificationService
import com.tenjin.android.TenjinSDK

import data.UsageHistory

import databinding.ActivitySplashStartBinding

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import service.ServiceState

import util.AnalyticsLogger
import util.DateTimeUtils
import util.createProgressAnimator
import util.currentDay
import util.currentMonth
import util.isNotificationEnabled
import util.playLottie
import util.readBooleanPref
import util.writeBooleanPref

@SuppressLint("CustomSplashScreen")
class SplashStartActivity : BaseActivity() {

    /**
     * Nullable so onDestroy can drop the views; coroutines in showNormalUi capture their own
     * non-null copy instead of rereading this field.
     */
    var binding: ActivitySplashStartBinding? = null

    private lateinit var consentInformation: ConsentInformation
    private var uiShown = false
    /**
     * Copied from OPEN_FIRST (default true) in the consent coroutine, which then writes false, so
     * it is true only on the first open unless the preference is cleared.
     */
    private var highPriority = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsLogger.logEvent("SPLASH_PAGE")

        AnalyticsLogger.logEvent("SPLASH_START")

        AnalyticsLogger.logEvent("OPEN_CHANCE")

        AppSession.start()

        val context = applicationContext
        val needStart = App.getPreferences().isNotificationBarEnabled
        // ServiceState.isRunning prevents a second start. From API 26 the service must be started
        // with startForegroundService, which obliges it to call startForeground soon after.
        if (needStart && !ServiceState.isRunning) {
            val intent = Intent(context, NotificationService::class.java)
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        val binding = ActivitySplashStartBinding.inflate(layoutInflater)
        this.binding = binding

        setContentView(binding.root)

        // From API 30 storage access means the all-files grant, checked with
        // isExternalStorageManager; older versions use the WRITE_EXTERNAL_STORAGE runtime
        // permission. The result only decides whether SPLASH_STO_ON is logged.
        val hasStoragePermission = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (hasStoragePermission) {
            AnalyticsLogger.logEvent("SPLASH_STO_ON")
        }

        // Bắt đầu truy xuất trước consent form trên coroutine
        lifecycleScope.launch(Dispatchers.Main) {
            // Kiểm tra nếu là mở lần đầu
            highPriority = readBooleanPref(this@SplashStartActivity, "OPEN_FIRST", true)
            val isHighPriority = highPriority

            // Bắt đầu request consent info
            val params = ConsentRequestParameters.Builder()
                .build()

            // Log CMP SDK pop-up for user consent
            AnalyticsLogger.logEvent("CMP_POP")

            consentInformation = UserMessagingPlatform.getConsentInformation(this@SplashStartActivity)
            // The update is asynchronous and reports to ConsentUpdateSuccessListener or b_2. The
            // canRequestAds check below does not wait for it, so it reflects consent stored from
            // an earlier session.
            consentInformation.requestConsentInfoUpdate(
                this@SplashStartActivity,
                params,
                ConsentUpdateSuccessListener(
                    this@SplashStartActivity,
                    isHighPriority
                ),
                b_2(this@SplashStartActivity)
            )

            // When stored consent does not allow ad requests, the else branch shows a static image
            // and hides the bar, and this coroutine never calls showNormalUi.
            if (consentInformation.canRequestAds()) {
                // A failure while configuring or initialising Mobile Ads is only printed: ad
                // loading below still runs, but AdsState.isInitialized is not set to true.
                try {
                    val testDeviceIds = ArrayList<String>().apply {
                        add("FD388F786C918E3146A2A055482F9864")
                    }
                    val configuration = RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build()
                    MobileAds.setRequestConfiguration(configuration)

                    MobileAds.initialize(applicationContext, AdsInitListener)
                    AdsState.isInitialized = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Init Open Ads
                OpenAdManager.loadAd(applicationContext, isHighPriority)

                // Init Banner Ads
                BannerAdManager.loadAd(this@SplashStartActivity)

                // Hiển thị UI bình thường
                showNormalUi()
            } else {
                // Không hiển thị UI mở khóa
                this@SplashStartActivity.binding?.lottieView?.setImageResource(R.drawable.ic_splash_no_anim)
                this@SplashStartActivity.binding?.progressBar?.visibility = View.INVISIBLE
            }

            // Written after either branch, so later launches read OPEN_FIRST as false and are not
            // high priority.
            writeBooleanPref(this@SplashStartActivity, "OPEN_FIRST", false)
        }

        // Clear layout status bar trong suốt
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply, so the
        // transparent colour shows the layout through it.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        if (isNotificationEnabled(this)) {
            AnalyticsLogger.logEvent("LOADING_NOTI_ON")
        }
    }

    /**
     * Picks one of two progress paths based on whether an open ad is cached at the moment it runs.
     */
    internal fun showNormalUi() {
        uiShown = true

        binding?.let { binding ->
            binding.progressBar.visibility = View.VISIBLE

            if (OpenAdManager.isAdCached()) {
                if (OpenAdManager.isAdCached())
                    AnalyticsLogger.logEvent("SPLASH_OPEN_CACHE")
                AnalyticsLogger.logEvent("SPLASH_ALL_CACHE")

                // Progress runs from 0 to 4000 in 1000 ms, and launchMainScreen follows after the
                // same 1000 ms delay, so the bar finishes about when the ad is requested.
                lifecycleScope.launch {
                    binding.lottieView.setImageResource(R.drawable.ic_splash_no_anim)

                    // Bắt đầu animation với 1000 ms
                    this@SplashStartActivity.createProgressAnimator(
                        0,
                        4000,
                        1000,
                        doOnAnimationCancel = ProgressUpdateCallback(binding)
                    ).start()

                    // Chờ 1000 ms
                    delay(1000)

                    launchMainScreen(this@SplashStartActivity)
                }
            } else {
                binding.lottieView.playLottie("splash.json", 1)

                // Traced: the timer animator moves from 0 to 400 over 2000 ms. At 2000 ms, if no
                // ad was seen, the fallback animator moves from 400 to 4000 over 10000 ms. At
                // 12000 ms, if there is still no ad, both animators are cancelled and
                // launchMainScreen runs anyway. Once a callback sees a cached ad, both checks
                // below are skipped and startProgressAnimation takes over.
                lifecycleScope.launch {
                    // Shared with both callbacks, which overwrite it with the latest isAdCached
                    // result each time they run.
                    val hasCached = Ref.BooleanRef()

                    // Lưu trữ animator với object holder riêng
                    val timerAnimHolder = Ref.ObjectRef<Animator>()
                    // Each holder goes to its own callback so that the callback can cancel the
                    // animator it belongs to.
                    val fallbackAnimHolder = Ref.ObjectRef<Animator>()

                    // Tạo animation với 2000 ms
                    timerAnimHolder.element =
                        this@SplashStartActivity.createProgressAnimator(
                            0,
                            400,
                            2000,
                            doOnAnimationCancel = SplashTimerProgressCallback(
                                binding,
                                hasCached,
                                this@SplashStartActivity,
                                timerAnimHolder
                            )
                        )

                    // Tạo animation với 10000 ms
                    fallbackAnimHolder.element =
                        this@SplashStartActivity.createProgressAnimator(
                            400,
                            4000,
                            10000,
                            doOnAnimationCancel = SplashFallbackProgressCallback(
                                binding,
                                hasCached,
                                this@SplashStartActivity,
                                fallbackAnimHolder
                            )
                        )

                    // Bắt đầu animation với 2000 ms
                    timerAnimHolder.element!!.start()
                    // Chờ 2000 ms
                    delay(2000)

                    if (!hasCached.element) {
                        // Bắt đầu animation nếu không có bản cache
                        fallbackAnimHolder.element!!.start()
                    }

                    // Chờ thêm 10000 ms
                    delay(10000)

                    if (!hasCached.element) {
                        // Nếu vẫn không tìm thấy cache, hủy animation và mở màn hình chính
                        timerAnimHolder.element!!.cancel()
                        fallbackAnimHolder.element!!.cancel()

                        launchMainScreen(this@SplashStartActivity)
                    }
                }

            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Closing animation that runs from the bar's current value up to 4000 in 500 ms; for
         * example, from 1200 it covers 2800 units in half a second.
         */
        fun startProgressAnimation(activity: SplashStartActivity, binding: ActivitySplashStartBinding) {
            activity.createProgressAnimator(
                binding.progressBar.progress,
                4000,
                500,
                doOnAnimationCancel = CompleteProgressCallback(binding, activity)
            ).start()
        }

        /**
         * Logs the success events, using the HIGH variants when highPriority is set and skipping
         * SPLASH_OPEN_SHOW for high-priority opens. It then asks OpenAdManager to show the open ad
         * with an OpenAdShowCallback bound to this activity.
         */
        fun launchMainScreen(activity: SplashStartActivity) {
            AnalyticsLogger.logEvent("SPLASH_SUC")
            if (activity.highPriority) {
                if (OpenAdManager.isAdCached())
                    AnalyticsLogger.logEvent("SPLASH_HIGH_OPEN_CACHED")
            }

            AnalyticsLogger.logEvent("OPEN_TIMEOK")
            AnalyticsLogger.logEvent("AD_CHANCE")

            if (activity.highPriority)
                AnalyticsLogger.logEvent("SPLASH_HIGH_TIMEOK")
            else
                AnalyticsLogger.logEvent("SPLASH_TIMEOK")

            if (activity.highPriority) {
                // Không ghi nhận
            }
            else
                AnalyticsLogger.logEvent("SPLASH_OPEN_SHOW")

            OpenAdManager.showAd(
                activity,
                OpenAdShowCallback(activity)
            )
        }
    }

    /**
     * lifecycleScope coroutines are cancelled at destroy, so pending delays in showNormalUi never
     * reach launchMainScreen afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()

        AnalyticsLogger.logEvent("SPLASH_END")

        binding = null
    }

    override fun onBackPressed() {
        // Ignore if user presses back system while in Splash Screen
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs on every start, not only on creation, so the SDK connects and usage history is checked
     * again each time.
     */
    override fun onStart() {
        super.onStart()

        var tenjin = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY")
        tenjin.connect()

        lifecycleScope.launch(Dispatchers.IO) {
            var monthNow = currentMonth()
            var history = App.getDatabase().historyDao().getByMonth(monthNow)
            if (history.isNullOrEmpty()) {
                val dateTime = DateTimeUtils.currentDateTime()
                App.getDatabase().historyDao().insert(
                    UsageHistory(
                        System.currentTimeMillis(),
                        monthNow,
                        currentDay(),
                        dateTime
                    )
                )
            } else {
                // Only the row at index 1 is compared. With exactly one row for the month, that
                // row is compared instead. A row is added when that entry is more than 30 minutes
                // (1,800,000 ms) old.
                val history2 = history.getOrNull(1) ?: history.first()
                if (history2 != null) {
                    // For example, an entry stored 40 minutes ago gives 2,400,000 ms, which is
                    // above the limit, so a row is added; one stored 10 minutes ago adds nothing.
                    var duration = System.currentTimeMillis() - history2.time
                    if (duration > 1_800_000L) {
                        val dateTime = DateTimeUtils.currentDateTime()
                        App.getDatabase().historyDao().insert(
                            UsageHistory(
                                System.currentTimeMillis(),
                                monthNow,
                                currentDay(),
                                dateTime
                            )
                        )
                    }
                }
            }
        }

    }
}
