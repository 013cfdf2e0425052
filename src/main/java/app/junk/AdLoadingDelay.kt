/*
 * Shows an ad loading pause on the clean screen: the clean texts are hidden, and the loading view
 * is shown and started in place of the lottie and svga views. After 1.7 seconds it is stopped and
 * removed; AdLoadingDelay wraps the pause as a suspend lambda.
 */
package app.junk

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import kotlinx.coroutines.delay

internal suspend fun MireRiaFragment.showAdLoading() {
    binding?.let { it.cleanTipsText.visibility = View.GONE; it.cleanSizeText.visibility = View.GONE }

    binding?.let {
        it.adLoadingView.visibility = View.VISIBLE
        // INVISIBLE keeps these views' space in the layout, unlike GONE above.
        it.lottieView.visibility = View.INVISIBLE
        it.svgaImageView.visibility = View.INVISIBLE

        it.adLoadingView.start()
    }

    // Every binding access after the delay is null-safe again, because the view may be gone by the
    // time the pause ends.
    delay(1700L)
    binding?.adLoadingView?.stop()
    binding?.adLoadingView?.visibility = View.GONE

}

/** The ad loading pause as the timeout step of MireRiaFragment.runCleanTasks. */
class AdLoadingDelay(private val fragment: MireRiaFragment) : suspend () -> Unit {
    constructor(fragment: MireRiaFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke() = fragment.showAdLoading()
}
