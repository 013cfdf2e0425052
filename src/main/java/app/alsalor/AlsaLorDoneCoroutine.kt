/*
 * Plays the end of a full clean on a FullCleaningFragment. A three-second SVGA clip runs first,
 * then a Lottie success animation and analytics. After that the flow either goes to the result
 * screen or on to the ad-loading step, depending on the fragment's type fields.
 */
package app.alsalor

import android.view.View
import app.util.AppUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import analytics.loadLottie
import analytics.loadSvga
import app.view.binding.FullCleaningBinding

internal suspend fun AlsaLorDoneCoroutine(binding: FullCleaningBinding, fragment: FullCleaningFragment) =
    with(fragment) {
        binding.svgaIv.visibility = View.VISIBLE
        binding.svgaIv.loadSvga("storage_clean.svga")
        // Suspends for 3000 ms so the SVGA clip plays before it is hidden.
        delay(3000)
        binding.toolbar.visibility = View.INVISIBLE
        binding.cleanSizeText.visibility = View.INVISIBLE
        binding.cleanTipsText.text = getString(R.string.finished)
        binding.svgaIv.visibility = View.GONE
        binding.lottieView.apply {
            visibility = View.VISIBLE
            // Only DEEP_CLEAN_SUC depends on fromType; AppUtils.logCleanSuccess below runs in
            // every case.
            if (fromType != 7 && fromType != 8) {
                AnalyticsLogger.logEvent("DEEP_CLEAN_SUC")
            }
            loadLottie("ok.json", 1)
        }
        AppUtils.logCleanSuccess()
        delay(2000)
        // If any one of these holds, the back dialog is shown and then the result screen opens.
        // Otherwise AlsaLorLoadCoroutine runs. Either launch waits until the fragment is resumed.
        if (funType == 8 || fromType == 7 || fromType == 8 || AppUtils.whatsappEnabled) {
            backDialog().awaitShown()
            lifecycleScope.launchWhenResumed { NavigateToResultCoroutine(fragment) }
            stopAnimation()
        } else {
            lifecycleScope.launchWhenResumed { AlsaLorLoadCoroutine(fragment) }
        }
    }
