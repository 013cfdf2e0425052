/*
 * Swaps the Lottie animation and tips text for the ad loading view, waits 1.7 seconds, then stops
 * and removes that view, keeping the caller suspended for the whole wait.
 */
package app.ui.similar

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.delay

suspend fun clearLoadingAnimation(fragment: SimilarCleanFragment) {
    fragment.binding?.lottieView?.visibility = View.GONE
    // Runs only when a binding exists, so the lottie view ends up INVISIBLE rather than GONE.
    fragment.binding?.apply {
        adLoadingView.visibility = View.VISIBLE
        lottieView.visibility = View.INVISIBLE
        cleanTipsText.visibility = View.INVISIBLE
        adLoadingView.start()
    }
    delay(1700)
    // The binding is read again after the delay; if it is null by then, the loading view is
    // neither stopped nor hidden.
    fragment.binding?.adLoadingView?.apply {
        stop()
        visibility = View.GONE
    }
}

/** The interstitial flow's "ad loaded" step of the clean page: [clearLoadingAnimation] as a block. */
class ClearLoadingAnimation(private val fragment: SimilarCleanFragment) : suspend () -> Unit {
    constructor(fragment: SimilarCleanFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke() = clearLoadingAnimation(fragment)
}
