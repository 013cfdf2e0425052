/*
 * Runs the junk scan and then shows its outcome. It starts the top Lottie animation and a separate
 * animator job, then runs a loader and a media scan that share one mediaBuckets reference. It
 * waits for both jobs and for scanTask, stores the scan time, and runs the start job on the main
 * thread. After one second it either navigates away when nothing was found, or wires the results
 * list, toolbar and total size into the view. Timing and size events are logged last, guarded by
 * preference flags.
 */
package app.junk

import analytics.NavigationHelper
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.download.callbacks.SelectionToggleAction
import app.download.callbacks.TypeSelectionHandler
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend public fun CoroutineScope.goScannedCoroutine(fragment: ZenbeBexFragment, scanAnimator: android.view.animation.Animation) {
    fragment.binding?.let { binding ->
        binding.zenbeBexTop.lottieViewScan.let { container ->
            val lottieView = container as com.airbnb.lottie.LottieAnimationView
            analytics.NavigationHelper.playLottie(lottieView, "junk_scan_top.json", -1)
        }
    }

    // This animator job is launched but never joined, so the scan does not wait for it to finish.
    fragment.lifecycleScope.launch(Dispatchers.IO, block = ZenbeBexAnimator(fragment, scanAnimator, null))

    // Result of the scan, filled by the scan jobs
    val mediaBuckets = Ref.ObjectRef<Map<*, *>?>()

    // The loader receives the same mediaBuckets reference as the scan job below.
    val cleanViewModelJob = fragment.lifecycleScope.launch(block = ZenbeBexLoader(mediaBuckets, fragment))

    val scanJob = launch(Dispatchers.IO) {
        coroutineScope {
            // withTimeoutOrNull cancels the scan after 60000 ms (60 s) and returns null instead of
            // throwing. A slow scan therefore ends with whatever mediaBuckets holds at that
            // moment.
            withTimeoutOrNull(60000L, MediaScanJob(null, fragment, mediaBuckets))
        }
    }

    // Both jobs are joined before mediaBuckets is read below, so its element is never read while a
    // job may still be writing it.
    cleanViewModelJob.join()
    scanJob.join()
    fragment.scanTask.awaitShown()

    settings.SettingsHolder.prefs().lastZenbeBexTime = System.currentTimeMillis()

    fragment.scanTask.awaitShown()

    // withContext switches to Main and suspends until the start job returns. Only then does the
    // one-second delay begin.
    withContext(Dispatchers.Main, ZenbeBexStartJob(fragment, null) as suspend CoroutineScope.() -> Unit)
    delay(1000L)

    fragment.scanStarted = false
    analytics.AnalyticsLogger.logEvent("JUNK_SCAN_SUC")

    // This is read before the end of the function sets it to false, so both the no-junk event and
    // the first-scan timing event see the value from before this run.
    val isFirstScan = settings.SettingsHolder.prefs().isFirstZenbeBex

    val images = mediaBuckets.element
    // A null element, as left by a timeout before anything was stored, and an empty map both take
    // the no-junk path.
    if (images.isNullOrEmpty()) {
        if (isFirstScan) {
            analytics.AnalyticsLogger.logEvent("FIR_JUNK_NONE")
        } else {
            analytics.AnalyticsLogger.logEvent("JUNK_NONE")
        }
        val navController = com.bumptech.glide.c_2.h(fragment)
        // A null result skips navigation without any message, leaving the user on this screen.
        when (navController) {
            null -> { }
            else -> {
                analytics.NavigationHelper.navigateSafe(navController, R.id.action_JunkFragment_to_MireRiaFragment)
            }
        }
    } else {
        fragment.binding?.let { binding ->
            val toolbar = binding.toolbar
            toolbar.setColorResId(R.color.white)
            toolbar.setBackgroundResource(R.color.red_1)

            toolbar.tvSkipBtn.visibility = android.view.View.VISIBLE
            toolbar.tvSkipBtn.setOnClickListener(ZenbeBexClickListener(fragment, 1))

            // A BooleanRef starts as false. The same instance goes to JunkManager and to the task
            // posted one second later, so both work on one shared flag.
            val canScroll = Ref.BooleanRef()
            val context = fragment.context
            val junkInfos = com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.JunkManager(canScroll, context)

            val recyclerView = binding.junkRv
            recyclerView.setLayoutManager(junkInfos)
            recyclerView.setAdapter(fragment.adapterLive.value)

            // The click, check and action callbacks are wired only when adapterLive holds an
            // adapter at this moment.
            fragment.adapterLive.value?.let { adapter ->
                adapter.onGroupClick = SelectionToggleAction(1, adapter, fragment)
                adapter.onCheckChanged = TypeSelectionHandler(1, adapter, fragment)
                adapter.onAction = cf.d_2(1, fragment, adapter)
            }

            fragment.viewModel.junkLiveData.observe(fragment.viewLifecycleOwner, app.dispatch2.CallbackWrapper(10, ZenbeBexCallback(fragment, 0)))

            // Swaps the scanning view for the results.
            binding.llZenbeBex.setVisibility(android.view.View.GONE)
            toolbar.setTitle(fragment.getString(R.string.title_junk_clean))
            binding.rlScanned.setVisibility(android.view.View.VISIBLE)

            // The formatter splits the total byte count into a size and a unit, which are shown in
            // two separate TextViews.
            val fileSize = analytics.FileSizeFormatter.format(fragment.viewModel.totalJunkSize)
            val cardAnalytics = binding.junkScannedTop
            (cardAnalytics.sizeTv as TextView).setText(fileSize.size.toString())
            (cardAnalytics.unitTv as TextView).setText(fileSize.unit)

            // This task runs on the main looper one second after the results are shown, and it
            // receives the binding and the shared canScroll flag.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(androidx.core.app.g_2(14, binding, canScroll), 1000L)

            binding.ivBg.setOnClickListener(ZenbeBexClickListener(fragment, 2))

            if (views.ViewFinder.fromGuide) {
                analytics.AnalyticsLogger.logEvent("GUIDE_MID_PAGE")
            } else {
                analytics.AnalyticsLogger.logEvent("JUNK_MID_PAGE")
            }
        }
    }

    // A start time of 0 means it was never set, so no duration is logged. For example, a start of
    // 1000 and a current time of 6000 pass 5000 ms to timeLabel. The first-scan flag is cleared
    // here, so this branch runs once.
    if (fragment.scanStartTime > 0L && isFirstScan) {
        analytics.AnalyticsLogger.logEvent("FIR_JUNK_SCAN_TIME", Pair("value", JunkSelection.timeLabel(System.currentTimeMillis() - fragment.scanStartTime)))
        settings.SettingsHolder.prefs().isFirstZenbeBex = false
    }

    if (fragment.scanStartTime > 0L) {
        val shouldLog = settings.SettingsHolder.prefs().logZenbeBexStats
        // logZenbeBexStats is set to false after the two events, so they are not sent again until
        // something sets the flag back to true.
        if (shouldLog) {
            val timeDiff = System.currentTimeMillis() - fragment.scanStartTime
            analytics.AnalyticsLogger.logEvent("JUNK_SCAN_COM_TIME", Pair("value", JunkSelection.timeLabel(timeDiff)))
            analytics.AnalyticsLogger.logEvent("JUNK_SCAN_COM_SIZE", Pair("value", JunkSelection.sizeLabel(fragment.viewModel.totalJunkSize)))
            settings.SettingsHolder.prefs().logZenbeBexStats = false
        }
    }
}
