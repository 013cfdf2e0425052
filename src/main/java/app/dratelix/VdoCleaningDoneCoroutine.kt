/*
 * Plays the finish sequence on the cleaning screen: the SVGA storage animation shows for three
 * seconds, then the toolbar and size text hide, the tip text reads the finished string, and the
 * Lottie view takes the SVGA view's place while success is logged twice, once as an event and once
 * through AppUtils.
 */
package app.dratelix

import analytics.AnalyticsLogger
import analytics.NavigationHelper
import android.view.View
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
        binding.svgaIv.visibility = View.VISIBLE
        NavigationHelper.playSvga(binding.svgaIv, "storage_clean.svga")
        delay(3000L)
        binding.toolbar.visibility = View.INVISIBLE
        binding.cleanSizeText.visibility = View.INVISIBLE
        binding.cleanTipsText.text = fragment.getString(R.string.finished)
        binding.svgaIv.visibility = View.GONE
        val lottieView = binding.lottieView
        lottieView.visibility = View.VISIBLE
        AnalyticsLogger.logEvent2("DEEP_CLEAN_SUC")
        NavigationHelper.playLottie(lottieView, "ok.json", 1)
        AppUtils.logCleanSuccess()
    }
}
