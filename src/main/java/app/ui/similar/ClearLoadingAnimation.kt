package app.ui.similar

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.delay

/**
 * Shows the loading view for 1700 ms in place of the animation; the binding is re-read after the
 * delay because it may have been cleared.
 */
suspend fun clearLoadingAnimation(fragment: SimilarCleanFragment) {
    fragment.binding?.lottieView?.visibility = View.GONE
    fragment.binding?.apply {
        adLoadingView.visibility = View.VISIBLE
        lottieView.visibility = View.INVISIBLE
        cleanTipsText.visibility = View.INVISIBLE
        adLoadingView.startLoading()
    }
    delay(1700)
    fragment.binding?.adLoadingView?.apply {
        visibility = View.GONE
        visibility = View.GONE
    }
}
