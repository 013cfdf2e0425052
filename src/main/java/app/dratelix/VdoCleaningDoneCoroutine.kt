package app.dratelix

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import app.util.AppUtils
import app.view.binding.FullCleaningBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCleaningFragment
import kotlinx.coroutines.delay

class VdoCleaningDoneCoroutine(
    private val binding: FullCleaningBinding,
    private val fragment: VdoCleaningFragment
) {
    suspend fun run() {
        // Visibility ints: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
        binding.svgaIv.visibility = 0
        NavigationHelper.playSvga(binding.svgaIv, "storage_clean.svga")
        // Matches the 3000 ms size count-down started by the scan coroutine.
        delay(3000L)
        // INVISIBLE keeps the toolbar and size text taking layout space.
        binding.toolbar.visibility = 4
        binding.cleanSizeText.visibility = 4
        binding.cleanTipsText.text = fragment.getString(R.string.finished)
        binding.svgaIv.visibility = 8
        val lottieView = binding.lottieView
        lottieView.visibility = 0
        AnalyticsLogger.logEvent2("DEEP_CLEAN_SUC")
        NavigationHelper.playLottie(lottieView, "ok.json", 1)
        AppUtils.logCleanSuccess()
    }
}
