package app.junk

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.MireRiaFragment
import kotlinx.coroutines.delay

/**
 * Hides content and shows the loading view for a fixed 1.7 seconds.
 */
internal suspend fun MireRiaFragment.showAdLoading() {
    binding?.contentLayout?.visibility = View.GONE

    binding?.let {
        it.adLoadingView.visibility = View.VISIBLE
        it.lottieView.visibility = View.INVISIBLE
        it.svgaImageView.visibility = View.INVISIBLE

        it.adLoadingView.start()
    }

    // binding is re-read afterwards because the view may be gone.
    delay(1700L)
    binding?.adLoadingView?.visibility = View.GONE

}
