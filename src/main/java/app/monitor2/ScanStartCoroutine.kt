/*
 * Plays the scan Lottie animation when the binding and its e view exist, suspends on awaitShown of
 * the object getScanner returns, and then checks usage permission. ScanStartCoroutine wraps this
 * as a coroutine body.
 */
package app.monitor2

import analytics.NavigationHelper
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun AppMonitorScanFragment.scanStart() {
    binding?.let {
        (it.e as LottieAnimationView?)?.let { lottieView ->
            NavigationHelper.playLottie(
                lottieView,
                "app_monitor_scan.json",
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    // The permission check runs only after this suspension returns.
    getScanner().awaitShown()
    checkUsagePermission()
}

/**
 * The scan page's start, launched when the page is started: the animation, then the usage check.
 */
class ScanStartCoroutine(private val fragment: AppMonitorScanFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored, so both constructors build the same object.
     */
    constructor(fragment: AppMonitorScanFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.scanStart()
}
