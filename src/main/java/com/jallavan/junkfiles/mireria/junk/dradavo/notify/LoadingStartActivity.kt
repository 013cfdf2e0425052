/*
 * Runs the launch splash screen: it logs which notification or state opened the app, starts the
 * notification service if it is enabled, then checks ad consent and either starts ad setup or
 * shows a static splash. When ads are allowed, showNormalUI picks one of two progress coroutines
 * depending on whether an open ad is already cached. Both coroutines end in finishLoading, which
 * shows the splash ad and then hands the launch intent to PendingClickIntents before this activity
 * finishes. The progress bar, openFirst and normalShowTime are shared across these steps.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.zenbebex.BaseActivity
import analytics.AnalyticsLogger
import utils.NotificationHelper
import utils.PrefsHelper
import utils.ProgressAnimationHelper
import ads.AdInitListener
import ads.AdManager
import ads.AdState
import ads.InterstitialLoader
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.tenjin.android.TenjinSDK
import helper.NotifyServiceState
import helper.PendingClickIntents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import databinding.ActivityLoadingBinding

class LoadingStartActivity : BaseActivity() {
    /**
     * Holds the stored OPEN_FIRST flag as read when the launch coroutine starts. It stays false
     * until that read, so it is true only on a launch where the preference was never written.
     */
    var openFirst = false
    /**
     * Set in onCreate and cleared in onDestroy. Later callers read it with a null check so they
     * stop once the view is gone.
     */
    private var binding: ActivityLoadingBinding?=null

    /**
     * True when AdManager reports a cached open ad ready to show; both progress coroutines poll
     * this to decide when to finish early.
     */
    fun availAds(): Boolean {
        return AdManager.isCachedOpenReady() && AdManager.isCachedOpenReady()
    }

    /**
     * Assigned inside the launch coroutine, so reading it before that coroutine runs would throw.
     */
    lateinit var consentInformation: ConsentInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.log("LOADING_PAGE")
        AnalyticsLogger.log("SPLASH_START")
        AnalyticsLogger.log("OPEN_CHANCE")
        // A value of 0 (INITIAL_STATE) means no notification type was passed, so nothing is
        // logged; codes not listed in the when also log nothing.
        val fromType = intent.getIntExtra("NOTIFICATION_FORM_TYPE", 0)
        if (fromType != INITIAL_STATE) {
            when (fromType) {
                1001 -> {
                    AnalyticsLogger.log("NOTIBAR_JUNK_CLK")
                }

                2001 -> {
                    AnalyticsLogger.log("NOTIBAR_DEEP_CLK")
                }

                3002 -> {
                    AnalyticsLogger.log("NOTIBAR_LARGE_CLK")
                }

                4001 -> {
                    AnalyticsLogger.log("NOTIBAR_BAT_CLK")
                }

                5001 -> {
                    AnalyticsLogger.log("NOTI_UNI_CLK")
                }

                9009 -> {
                    AnalyticsLogger.log("NC_NOTIBAR_CLK")
                }

                // Four notification types share a single click event.
                9001, 9002, 9003, 9007 -> {
                    AnalyticsLogger.log("NOTI_OPEN_CLK")
                }

                9004 -> {
                    AnalyticsLogger.log("NOTI_DUIDE1_CLK")
                }

                9005 -> {
                    AnalyticsLogger.log("NOTI_DUIDE2_CLK")
                }

                9006 -> {
                    AnalyticsLogger.log("NOTI_DUIDE3_CLK")
                }
            }
        }
        if (NotificationHelper.isEnabled(this)) {
            AnalyticsLogger.log("LOADING_NOTI_ON")
        }
        // 检查当前存储权限的状态并记录日志
        var hasStoragePermission = false
        // On Android 11 and above, storage access means all-files access; older versions check the
        // WRITE_EXTERNAL_STORAGE runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasStoragePermission = Environment.isExternalStorageManager()
        } else {
            // 对于Android 11以下版本，检查传统的存储权限
            val writeStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val result = ContextCompat.checkSelfPermission(this, writeStorage)
            hasStoragePermission = result == PackageManager.PERMISSION_GRANTED
        }
        if (hasStoragePermission) {
            AnalyticsLogger.log("LOADING_STO_ON")
        }


        val context = applicationContext
        val settings = App.settings()
        // The service is started only if settings enable it and NotifyServiceState says it is not
        // already running, so repeated launches do not start it again.
        if (settings.notifyServiceEnabled && !NotifyServiceState.isRunning) {
            val service = Intent(context, NotificationService::class.java)
            // From Android 8 onward a background start must use startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service)
            } else {
                context.startService(service)
            }
        }

        binding = ActivityLoadingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // 检查当前存储权限的状态并记录日志
        var hasS = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasS = Environment.isExternalStorageManager()
        } else {
            // 对于Android 11以下版本，检查传统的存储权限
            val writeStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val result = ContextCompat.checkSelfPermission(this, writeStorage)
            hasS = result == PackageManager.PERMISSION_GRANTED
        }
        if (hasS) {
            AnalyticsLogger.log("SPLASH_STO_ON")
        }

        lifecycleScope.launch {

            // 读取是否为第一次打开的标志
            openFirst =
                PrefsHelper.getBoolean(this@LoadingStartActivity, "OPEN_FIRST", true)
            // Captures the first-open value before OPEN_FIRST is overwritten with false at the end
            // of this coroutine, so the consent and ad calls still see the first launch.
            val msgdel = openFirst

            val params =
                ConsentRequestParameters.Builder()
                    .build()
            AnalyticsLogger.log("CMP_POP")
            consentInformation =
                UserMessagingPlatform.getConsentInformation(this@LoadingStartActivity)

            // The success and failure callbacks run when the update completes; the canRequestAds
            // check below runs right after the request is issued and does not wait for them.
            consentInformation.requestConsentInfoUpdate(
                this@LoadingStartActivity,
                params,
                { ConsentHelper.onUpdated(this@LoadingStartActivity, msgdel) },
                { ConsentHelper.onFailed(this@LoadingStartActivity) }
            )

            // 根据consentInformation的状态更新UI
            if (consentInformation.canRequestAds()) {
                val context: Context = applicationContext
                // If ad SDK setup throws, the stack trace is printed, AdState.initialized stays
                // unchanged, and the open ad preparation still runs.
                try {
                    val ss1=  mutableListOf<String>()
                    ss1.clear()
                    ss1.addAll(
                        listOf(
                            "FD388F786C918E3146A2A055482F9864"
                        )
                    )
                    val setConfiguration =
                        RequestConfiguration.Builder().setTestDeviceIds(ss1).build()
                    MobileAds.setRequestConfiguration(setConfiguration)

                    MobileAds.initialize(
                        context, AdInitListener
                    )
                    AdState.initialized=true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Starts loading the open ad; msgdel tells AdManager whether this is the first
                // launch.
                AdManager.prepareOpen(applicationContext, msgdel)

                InterstitialLoader.show(this@LoadingStartActivity)

                // Starts the progress bar and the coroutine that eventually calls finishLoading.
                showNormalUI()

            } else {
                // Without ad consent, a static image is shown and the progress bar is hidden;
                // showNormalUI is not called on this path, so no progress coroutine starts here.
                binding?.lottieView?.setImageResource(R.drawable.ic_splash_no_anim)
                binding?.progressBar?.visibility = View.INVISIBLE
            }

            // Runs after either branch, so every later launch reads OPEN_FIRST as false.
            PrefsHelper.putBoolean(
                this@LoadingStartActivity,
                "OPEN_FIRST",
                false
            )
        }

        // Makes the status bar transparent and lets the layout draw behind it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or Int.Companion.MIN_VALUE
        );
        window.setStatusBarColor(Color.TRANSPARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsLogger.log("SPLASH_END")
        // Clearing the binding makes showNormalUI return early if it is called after destruction.
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back presses are ignored, so the user cannot leave the splash before loading finishes.
     */
    override fun onBackPressed() {

    }


    override fun onStart() {
        super.onStart()

        // Connects the Tenjin SDK on every onStart, including when the activity returns to the
        // foreground.
        val instance = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY")
        instance.connect()
    }

    override fun onPause() {
        super.onPause()
    }


    var isNoraml = false
    /**
     * Marks that the normal path was taken and shows the progress bar. If an open ad is already
     * cached, the short fixed coroutine runs; otherwise a Lottie animation plays and the polling
     * coroutine waits for an ad.
     */
    fun showNormalUI() {
        isNoraml = true
        val binding = binding?:return
        binding.progressBar.visibility = View.VISIBLE


        if (availAds()) {
            // 广告可用的逻辑

            // 检查open广告是否缓存
            if (AdManager.isCachedOpenReady()) {
                AnalyticsLogger.log("SPLASH_OPEN_CACHE")
            }

            AnalyticsLogger.log("SPLASH_ALL_CACHE")
            lifecycleScope.launch {
                SplashImageCoroutine(binding,this@LoadingStartActivity).run()
            }

        } else {
            // 广告不可用的逻辑
            val lottieAnimationView: LottieAnimationView = binding.lottieView
            ProgressAnimationHelper.playAnimation(lottieAnimationView, "splash.json", 1)

            lifecycleScope.launch {
               SplashTimingCoroutine(binding,this@LoadingStartActivity).run()
            }
        }

    }

    /**
     * The progress value that counts as complete; the bar is animated toward it, and finishing
     * depends on reaching it.
     */
    private val normalShowTime = 4000
    companion object {
        private const val INITIAL_STATE = 0

        /**
         * Logs the completion events, where the first-launch flag picks the HIGH variants, then
         * asks AdManager to show the splash ad. The next screen opens only from that callback.
         */
        fun LoadingStartActivity.finishLoading( ) {
            with(AnalyticsLogger) {
                log("LOADING_SUC")
                if (openFirst) {
                    // 检查OpenAd是否已加载
                    if (AdManager.isCachedOpenReady()) {
                        log("SPLASH_HIGH_OPEN_CACHED")
                    }
                }
                log("OPEN_TIMEOK")
                log("AD_CHANCE")
            }
            if (openFirst) AnalyticsLogger.log("SPLASH_HIGH_TIMEOK") else AnalyticsLogger.log("SPLASH_TIMEOK")
            if (openFirst == false) AnalyticsLogger.log("SPLASH_OPEN_SHOW")

            AdManager.showSplash(this) {

                launchNextScreen(this)
            }
        }

        // 跳转到下一个页面并设置切换动画
        private fun launchNextScreen(activity: LoadingStartActivity) {
            // Forwards this activity's own launch intent, so the next screen can act on the
            // notification click that opened the splash.
            PendingClickIntents.start(activity.applicationContext, activity.intent)
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // 广告就绪后，将进度条快速走完并结束加载
        private fun startProgressAnimation(activity: LoadingStartActivity ,binding: ActivityLoadingBinding): Animator {
            // Fills the bar from its current value to normalShowTime in 500 ms. For example, from
            // 900 it animates 900 to 4000, and finishLoading runs once the reported value equals
            // 4000.
            return ProgressAnimationHelper.create(
                context = activity,
                begin = binding.progressBar.progress,
                end = activity.normalShowTime,
                duration = 500L
            ) {
                if (binding.progressBar.progress != it) {
                    binding.progressBar.progress = it
                }
                if (it == activity.normalShowTime) {
                    activity.finishLoading()
                }
            }.apply { start() }
        }
    }

    /**
     * Used when an open ad is already cached: it fills the bar from 0 to 4000 in one second, then
     * calls finishLoading.
     */
    class SplashImageCoroutine(
        val binding: ActivityLoadingBinding,
        val activity: LoadingStartActivity,
    ) {
        suspend fun run() {
            binding.lottieView.setImageResource(R.drawable.ic_splash_no_anim)
            val animator = ProgressAnimationHelper.create(
                context = activity,
                begin = 0,
                end = activity.normalShowTime,
                duration = 1000L
            ) {
                ProgressUpdateListener(binding)(it)
            }
            animator.start()
            // finishLoading is called only after this delay; the animator only updates the bar.
            delay(1000L)
            with (activity){
                finishLoading()
            }
        }

        /**
         * Writes the bar only when the value changes, which skips redundant UI updates.
         */
        class ProgressUpdateListener(val binding: ActivityLoadingBinding) {
            operator fun invoke( progressStep: Int) {
                if (binding.progressBar.progress != progressStep) {
                    binding.progressBar.progress = progressStep
                }
            }
        }

    }

    /**
     * Used when no ad is cached. Phase one moves the bar 0 to 400 over 2 s, and phase two moves it
     * 400 to 4000 over 10 s. Each frame polls availAds, and on success the bar jumps to the end
     * through startProgressAnimation.
     */
    class SplashTimingCoroutine(
        val binding: ActivityLoadingBinding,
        val activity: LoadingStartActivity,
       ) {
        suspend fun run() {
            // Shared with both animator callbacks; once an ad is found it stops the later phases
            // and the timeout fallback.
            var liveURe = false
            var adWaitAnimator: Animator? = null
            var blockAnimator: Animator? = null

            // 第一阶段：2000ms内播放动画并检测广告
            adWaitAnimator = ProgressAnimationHelper.create(
                activity,
                0, activity.normalShowTime / 10, 1 * 2000L
            ) { progress ->
                if (binding.progressBar.progress != progress) {
                    binding.progressBar.progress = progress
                }
                // Polled on every animation frame rather than once, so an ad that finishes loading
                // mid-phase is noticed at once.
                liveURe = activity.availAds()
                if (liveURe) {
                    // Cancelling stops further frames, so startProgressAnimation is started once
                    // from this phase.
                    adWaitAnimator?.cancel()
                    startProgressAnimation(activity, binding)
                }
            }

            // 第二阶段：10000ms内继续播放动画并检测广告
            blockAnimator = ProgressAnimationHelper.create(
                activity,
                activity.normalShowTime / 10, activity.normalShowTime, 5 * 2000L
            ) { progress ->
                if (binding.progressBar.progress != progress) {
                    binding.progressBar.progress = progress
                }
                // Same check as in phase one, covering ads that finish loading during the 10 s
                // wait.
                liveURe = activity.availAds()
                if (liveURe) {
                    blockAnimator?.cancel()
                    startProgressAnimation(activity, binding)
                }
            }

            // 启动第一阶段动画
            adWaitAnimator?.start()
            // Waits out phase one; if an ad was found, phase two is never started.
            delay(2000L)

            // 如果广告未加载成功，启动第二阶段动画
            if (!liveURe) {
                blockAnimator?.start()
            }
            // Waits out phase two. Counted from the start, the timeout fallback runs about 12 s
            // after launch.
            delay(10000L)
            // 两阶段都完成后广告仍未就绪，执行收尾任务
            if (!liveURe) {
                // No ad arrived, so both animators are stopped and loading finishes anyway;
                // finishLoading still calls AdManager.showSplash.
                adWaitAnimator?.cancel()
                blockAnimator?.cancel()
                with (activity){
                    finishLoading()
                }
            }
        }
    }
}
