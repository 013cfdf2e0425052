package app.monitor2

import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppMonitorScanFragment.scanWithAnimation() {
    (binding?.e as LottieAnimationView?)?.f()
    // animateScan runs off the main thread; scanThenNavigate starts only after it returns.
    withContext(Dispatchers.IO) {
        animateScan()
    }
    scanThenNavigate()
}
