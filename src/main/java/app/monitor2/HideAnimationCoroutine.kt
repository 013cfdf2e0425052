package app.monitor2

import com.airbnb.lottie.LottieAnimationView
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppMonitorScanFragment.scanWithAnimation() {
    (binding?.e as LottieAnimationView?)?.playAnimation()
    // The activity's StorageViewModel is made here, on the main thread: its init sets LiveData values.
    viewModel.value
    // animateScan runs off the main thread; scanThenNavigate starts only after it returns.
    withContext(Dispatchers.IO) {
        scanFiles()
    }
    scanThenNavigate()
}

/**
 * Runs the app scan with the animation playing, then opens the monitor.
 */
class HideAnimationCoroutine(private val fragment: AppMonitorScanFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: AppMonitorScanFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.scanWithAnimation()
}
