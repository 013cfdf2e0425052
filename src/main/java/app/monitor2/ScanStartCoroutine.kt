package app.monitor2

import analytics.NavigationHelper
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment

/**
 * Plays the scan animation only when a binding exists, then waits until scanner is shown before
 * checking usage permission.
 */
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
    scanner.awaitShown()
    checkUsagePermission()
}
