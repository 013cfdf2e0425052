/*
 * Runs the scan screen. It starts a looping animation and a 0 to 100 count, loads ads in the view
 * model scope and observes scanResult. After a fixed four-second wait it waits for the lazily
 * created helper to be shown and records the scan time. It then navigates to the clean screen or
 * to the info screen, depending on scanStarted.
 */
package app.imagecompress

import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.navigation.y_2
import analytics.CacheTimeChecks
import analytics.navigateSafely
import analytics.playLottie
import analytics.animateInt
import app.dispatch2.CallbackWrapper
import app.zenbebex.AdLoadCoroutine
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.image.ImageCompressionScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import bundles.SafetyRepositoryHolder

suspend fun ImageCompressionScanCoroutine(binding: y_2, scanFragment: ImageCompressionScanFragment) {
    (binding.c as LottieAnimationView).playLottie(
        assetPath = "compress_scan.json",
        repeatCount = -1
    )

    (binding.d as TextView).text = scanFragment.getString(R.string.scanning_gallery)

    // The 4000 ms duration matches the delay below, so the count reaches 100 as the wait ends.
    scanFragment.animateInt(
        0,
        100,
        duration = 4000L,
        onUpdate = ScanCallback(scanFragment, 0)
    ).start()

    val viewModel = scanFragment.viewModel

    // It runs in viewModelScope, so the ad load is tied to the view model rather than to the
    // fragment's view.
    coroutines.CoroutineLauncher.launch(
        viewModel.viewModelScope, Dispatchers.IO, 0,
        AdLoadCoroutine(scanFragment, viewModel, null), 2
    )

    // Observed with the view lifecycle owner, so delivery stops once the view is destroyed.
    viewModel.scanResult.observe(
        scanFragment.viewLifecycleOwner,
        CallbackWrapper(1, ScanCallback(scanFragment, 1))
    )

    delay(4000L)

    val dialog = scanFragment.lazyHelper.value

    dialog.awaitShown()

    // Written only after awaitShown returns, so a cancelled wait leaves the previous time in
    // place.
    CacheTimeChecks.prefs.lastScanTime = System.currentTimeMillis()

    if (scanFragment.scanStarted) {
        // The clean screen's coroutine treats any start_type other than 1, including this 2, as
        // the finish-and-navigate case.
        c_2.h(scanFragment)?.navigateSafely(
            navId = R.id.action_ImageCompressionScanFragment_to_ImageCompressionCleanFragment,
            bundle = SafetyRepositoryHolder.bundleOf(Pair("start_type", 2))
        )
    } else {
        c_2.h(scanFragment)?.navigateSafely(
            navId = R.id.action_ImageCompressionScanFragment_to_ImageCompressionInfoFragment
        )
    }
}
