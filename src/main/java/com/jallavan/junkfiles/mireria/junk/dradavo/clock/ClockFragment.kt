/*
 * Shows a full-screen flip clock whose hour, minute and second digits exist in both a landscape
 * and a portrait layout, and only the layout matching the current orientation is visible.
 * onCreateView builds the binding. onViewCreated seeds the digits from the current time, starts a
 * one-second Timer running ClockTickTask, prepares the fade animators, wires the click listeners,
 * fills the optional date line and wraps the activity window callback. Sound is loaded on resume
 * and released on stop while the play-sound setting is on. onDestroyView undoes the window
 * changes, and onDestroy cancels the animators and timer and drops the binding.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.ui.animation.ScaleAnimatorListener
import app.dispatch2.ClickDispatcher
import app.view.binding.AnimationStateHolder
import clock.ClockClickListener
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlin.Pair as ImageBean
import common.lazyValue
import core.ClockTickTask
import settings.SettingsHolder
import app.zenbebex.StoragePermissionFragment
import clock.ClockAlphaListener
import clock.hide
import clock.ClockHideListener
import clock.ClockClickListener as ClockToolbarClickListener
import clock.ClockWindowCallbackWrapper as ClockWindowCallback
import tasks.launchTask
import views.ViewFinder
import java.util.Calendar
import java.util.Timer

class ClockFragment : StoragePermissionFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; every later use goes through a null-safe call,
     * so work that arrives after onDestroy is skipped instead of crashing.
     */
    var binding: AnimationStateHolder? = null
    var soundPool: SoundPool? = null
    /**
     * Id returned by SoundPool.load for the clock sound; it keeps its previous value when the pool
     * is null.
     */
    var soundId: Int = 0
    /**
     * Only one timer is kept: onViewCreated cancels the old one before replacing it, and onDestroy
     * cancels it and sets it to null.
     */
    var timer: Timer? = null
    var spareCounter: Int = 0
    /**
     * Reset on each onViewCreated; reportAndExit measures the time spent on the page from it.
     */
    var startTime: Long = 0
    /**
     * Read again in each onViewCreated, which seeds every digit from it.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * All three animators start as empty ValueAnimator instances, so onDestroy can cancel them
     * even if onViewCreated never replaced them because binding was null.
     */
    var flipForwardAnimator = ValueAnimator()
    var flipBackAnimator = ValueAnimator()
    var hintFadeAnimator = ValueAnimator()
    /**
     * Refreshed from the play-sound setting on every loadSound call; it decides whether onStop and
     * onDestroy release the pool and whether onResume reloads it.
     */
    var soundEnabled: Boolean = true
    /**
     * Instance field, so the hint shows only on the first onViewCreated of this fragment instance
     * and not again when the view is recreated.
     */
    var firstRun: Boolean = true

    /**
     * Clears the inherited portraitLocked flag before super.onAttach runs; onResume clears it
     * again before its own super call.
     */
    override fun onAttach(context: Context) {
        portraitLocked = false
        super.onAttach(context)
    }

    /**
     * Reads the fragment's current resources.configuration rather than newConfig. In landscape it
     * shows slideIn and hides slideOut, otherwise the reverse; with no binding nothing changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.let {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (it.slideIn as RelativeLayout).visibility = View.VISIBLE
                (it.slideOut as RelativeLayout).visibility = View.GONE
            } else {
                (it.slideOut as RelativeLayout).visibility = View.VISIBLE
                (it.slideIn as RelativeLayout).visibility = View.GONE
            }
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_clock, container, false)
        // Each required child view must be present, otherwise report the missing id
        val landHour = ViewFinder.findChildViewById(R.id.bit_flip_land_hour, rootView) as FlipLayoutLand?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.bit_flip_land_hour)
            )
        val landMin = ViewFinder.findChildViewById(R.id.bit_flip_land_min, rootView) as FlipLayoutLand?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.bit_flip_land_min)
            )
        val landSec = ViewFinder.findChildViewById(R.id.bit_flip_land_sec, rootView) as FlipLayoutLand?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.bit_flip_land_sec)
            )
        val popHour = ViewFinder.findChildViewById(R.id.bit_flip_pop_hour, rootView) as FlipLayoutPop?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.bit_flip_pop_hour)
            )
        val popMin = ViewFinder.findChildViewById(R.id.bit_flip_pop_min, rootView) as FlipLayoutPop?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.bit_flip_pop_min)
            )
        val popSec = ViewFinder.findChildViewById(R.id.bit_flip_pop_sec, rootView) as FlipLayoutPop?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.bit_flip_pop_sec)
            )
        val clockTips = ViewFinder.findChildViewById(R.id.clock_tips, rootView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.clock_tips)
            )
        val llLand = ViewFinder.findChildViewById(R.id.ll_land, rootView) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.ll_land)
            )
        // ll_land_top is only checked for presence; the view itself is not kept.
        ViewFinder.findChildViewById(R.id.ll_land_top, rootView) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.ll_land_top)
            )
        val llPop = ViewFinder.findChildViewById(R.id.ll_pop, rootView) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.ll_pop)
            )
        // The same root view is passed twice to AnimationStateHolder below.
        val root = rootView as RelativeLayout
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, rootView) as ClockToolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar)
            )
        binding =
            AnimationStateHolder(
                root,
                landHour,
                landMin,
                landSec,
                popHour,
                popMin,
                popSec,
                clockTips,
                llLand,
                llPop,
                root,
                toolbar
            )
        return root
    }

    /**
     * Runs after onCreateView, so binding is normally set here. The steps run in this order:
     * digits are seeded before the timer starts ticking, and the window callback is wrapped last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEvent2("CS_PAGE")

        startTime = System.currentTimeMillis()

        binding?.apply {
            (duration as ClockToolbar).setColorResId(R.color.white)
        }

        //回退
        val backCallback = lazyValue {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    reportAndExit()
                }
            }
        }
        // Registered against viewLifecycleOwner, so the back callback is removed together with the
        // view and does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback.value
        )

        // activity!! throws if the fragment is detached. onDestroyView clears the flag again.
        activity!!.window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Same orientation switch as onConfigurationChanged, applied once at start; any exception
        // from the casts is swallowed, leaving both containers as inflated.
        try {
            binding?.apply {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    (this.slideIn as RelativeLayout).visibility = View.VISIBLE
                    (this.slideOut as RelativeLayout).visibility = View.GONE
                } else {
                    (this.slideOut as RelativeLayout).visibility = View.VISIBLE
                    (this.slideIn as RelativeLayout).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }


        // Also called from onResume, which follows right after; loadSound releases any existing
        // pool first, so the second call replaces the pool instead of leaking it.
        loadSound()
        // 初始化
        calendar = Calendar.getInstance()
        // Each digit gets its current value and its wrap-around count: 24 for hours, 60 for
        // minutes and seconds. For example, at 14:05:09 the hour views get 14 and 24, the minute
        // views 5 and 60, and the second views 9 and 60.
        binding?.apply {
            (bitFlipLandHour as FlipLayoutLand).setup(calendar.get(Calendar.HOUR_OF_DAY), 24, "HOUR")
            (bitFlipLandMin as FlipLayoutLand).setup(calendar.get(Calendar.MINUTE), 60, "MINUTE")
            (bitFlipLandSec as FlipLayoutLand).setup(calendar.get(Calendar.SECOND), 60, "SECOND")
            (bitFlipPopHour as FlipLayoutPop).setup(calendar.get(Calendar.HOUR_OF_DAY), 24, "HOUR")
            (bitFlipPopMin as FlipLayoutPop).setup(calendar.get(Calendar.MINUTE), 60, "MINUTE")
            (bitFlipPopSec as FlipLayoutPop).setup(calendar.get(Calendar.SECOND), 60, "SECOND")
        }

        // Cancelling first keeps a recreated view from leaving two timers ticking against the same
        // fragment.
        timer?.cancel()
        timer = Timer().apply {
            // First tick after 1000 ms, then every 1000 ms; java.util.Timer runs the task on its
            // own background thread, not the main thread.
            schedule(ClockTickTask(this@ClockFragment, 1), 1000, 1000)
        }

        binding?.let { b ->
            flipForwardAnimator = ValueAnimator.ofFloat(0F, 1F).also {
                it.duration = 600
                it.interpolator = LinearInterpolator()
                it.addUpdateListener(ClockAlphaListener(b, 0))
                it.addListener(ScaleAnimatorListener(this@ClockFragment, 4))
            }

            // The reverse ramp 1→0 over 600 ms, using ClockAlphaListener mode 1 and
            // ClockHideListener mode 0.
            flipBackAnimator = ValueAnimator.ofFloat(1F, 0F).also {
                it.duration = 600
                it.interpolator = LinearInterpolator()
                it.addUpdateListener(ClockAlphaListener(b, 1))
                it.addListener(ClockHideListener(b, 0))
            }
        }

        binding?.let { b ->
            val llContainer = b.fadeIn as RelativeLayout
            // A tap anywhere on the container goes to ClickDispatcher with code 19.
            llContainer.setOnClickListener(ClickDispatcher(19, b, this@ClockFragment))

            val clockToolbar = b.duration as ClockToolbar
            // The back icon uses listener code 0 and the more icon code 1.
            clockToolbar.backIcon.setOnClickListener(ClockToolbarClickListener(this@ClockFragment, 0))
            clockToolbar.moreIcon.setOnClickListener(ClockToolbarClickListener(this@ClockFragment, 1))

        }

        binding?.let { b ->

            lifecycleScope.launchTask {
                // Runs hide(b) in lifecycleScope, so it is cancelled when the fragment is
                // destroyed.
                this.hide(b)
            }

            val appContext = App.appContext
            // Read on every onViewCreated, so a change made on the settings screen shows up the
            // next time this view is created.
            val showDate = SettingsHolder.prefs().isClockShowDate()
            val clockDate = (b.duration as ClockToolbar).clockDate
            if (showDate) {
                clockDate.visibility = View.VISIBLE
                val now = Calendar.getInstance()
                val year = now.get(Calendar.YEAR).toString()
                // Calendar.MONTH counts from zero, so January (0) becomes "1" before it is matched
                // to a month name below.
                val month = (now.get(Calendar.MONTH) + 1).toString()
                val day = now.get(Calendar.DAY_OF_MONTH).toString()
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the
                // order the when below follows.
                val week = now.get(Calendar.DAY_OF_WEEK).toString()
                val dayOfWeek = when (week) {
                    "1" -> getString(R.string.clock_time_day_week_sunday)
                    "2" -> getString(R.string.clock_time_day_week_monday)
                    "3" -> getString(R.string.clock_time_day_week_tuesday)
                    "4" -> getString(R.string.clock_time_day_week_wednesday)
                    "5" -> getString(R.string.clock_time_day_week_thursday)
                    "6" -> getString(R.string.clock_time_day_week_friday)
                    "7" -> getString(R.string.clock_time_day_week_saturday)
                    else -> ""
                }
                val monthName = when (month) {
                    "1" -> getString(R.string.clock_time_day_month_jan)
                    "2" -> getString(R.string.clock_time_day_month_feb)
                    "3" -> getString(R.string.clock_time_day_month_mar)
                    "4" -> getString(R.string.clock_time_day_month_apr)
                    "5" -> getString(R.string.clock_time_day_month_may)
                    "6" -> getString(R.string.clock_time_day_month_jun)
                    "7" -> getString(R.string.clock_time_day_month_jul)
                    "8" -> getString(R.string.clock_time_day_month_aug)
                    "9" -> getString(R.string.clock_time_day_month_sept)
                    "10" -> getString(R.string.clock_time_day_month_oct)
                    "11" -> getString(R.string.clock_time_day_month_nov)
                    "12" -> getString(R.string.clock_time_day_month_dec)
                    else -> ""
                }
                // Month name, the day without zero padding, a comma, the year, then the weekday
                // name; day 5 of month 3 gives the March string, then "5,", the year and the
                // weekday.
                clockDate.text = "$monthName $day, $year $dayOfWeek"
            } else {
                clockDate.visibility = View.GONE
            }

            //第一次进来的时候
            if(firstRun){
                firstRun = false
                (b.tips as TextView).visibility = View.VISIBLE
                // Runs 3000 ms from fully visible to transparent through ClockAlphaListener mode
                // 2, then ClockHideListener mode 1.
                hintFadeAnimator = ValueAnimator.ofFloat(1F, 0F).also {
                    it.duration = 3000
                    it.interpolator = LinearInterpolator()
                    it.addUpdateListener(ClockAlphaListener(b, 2))
                    it.addListener(ClockHideListener(b, 1))
                }
                hintFadeAnimator.start()
            }

        }


        // Saves the window's current callback and then installs a wrapper around it; onDestroyView
        // puts the saved one back. A failure here is ignored and leaves the callback unchanged.
        try {
            activity?.let { act ->
                act.window?.apply {
                    originalWindowCallback = callback
                    callback = ClockWindowCallback(this@ClockFragment, callback)
                }
            }
        } catch (e: Exception) {
        }

    }

    var spareFlag: Boolean = true

    /**
     * Holds the callback the window had before wrapping; it is restored and cleared in
     * onDestroyView.
     */
    private var originalWindowCallback: Window.Callback? = null

    /**
     * Releases the pool while sound is on; onResume rebuilds it through loadSound, so the pool
     * exists only between resume and stop.
     */
    override fun onStop() {
        super.onStop()
        if (soundEnabled) {
            soundPool?.release()
        }
    }

    override fun onResume() {
        portraitLocked = false
        super.onResume()
        if (soundEnabled) {
            loadSound()
        }
    }

    /**
     * The saved callback is restored only while the window still holds the wrapper, so a callback
     * set later by other code is left in place; the keep-screen-on flag is always cleared.
     */
    override fun onDestroyView() {
        activity?.window?.let { w ->
            w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (w.callback is ClockWindowCallback) {
                originalWindowCallback?.let { w.callback = it }
            }
        }
        originalWindowCallback = null
        super.onDestroyView()
    }

    /**
     * Cancelling the animators stops further listener callbacks into the now-null binding, and
     * cancelling the timer stops the ticks.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (soundEnabled) {
            soundPool?.release()
        }

        flipForwardAnimator.cancel()
        flipBackAnimator.cancel()
        hintFadeAnimator.cancel()

        timer?.cancel()
        timer = null
        binding = null
    }


    /**
     * Re-reads the play-sound setting each time. When it is off, the existing pool is left alone.
     * When it is on, any old pool is released and a new one is created, with up to 10 streams on
     * the system stream, and the clock sound is loaded at priority 1. Errors are printed, not
     * thrown.
     */
    fun loadSound() {
        val appContext = App.appContext
        soundEnabled = SettingsHolder.prefs().isClockPlaySound()
        if (soundEnabled) {
            try {
                soundPool?.release()
                soundPool = SoundPool(10, AudioManager.STREAM_SYSTEM, 5)
                soundId = soundPool?.load(context, R.raw.clock, 1) ?: soundId
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Logs CS_RT, then buckets the seconds since startTime: under 5 gives label 0, under 10 gives
     * 1, under 30 gives 2, under 60 gives 3, and anything longer gives 4. For example, 12.4 s
     * gives 2 and 75 s gives 4.
     */
    fun reportAndExit() {
        try {
            AnalyticsLogger.logEvent2("CS_RT")
            val currentTime = System.currentTimeMillis()
            val diffTime = (currentTime - startTime) / 1000.0f
            val label: Int
            when {
                diffTime < 5 -> {
                    label = 0
                }

                diffTime < 10 -> {
                    label = 1
                }

                diffTime < 30 -> {
                    label = 2
                }

                diffTime < 60 -> {
                    label = 3
                }

                else -> {
                    label = 4
                }
            }


            // ImageBean is an alias for kotlin.Pair, so this pairs the key "time" with the bucket
            // label as a string.
            val params = ImageBean("time", label.toString())
            AnalyticsLogger.logEvent2("CS_TIME", params)


            // Navigation to MainFragment happens only when c_2.h(this) returns non-null. Any
            // exception on this path is printed and swallowed, so the back press then has no
            // further effect.
            c_2.h(this)?.apply {
                NavigationHelper.navigateTo(this, R.id.MainFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
