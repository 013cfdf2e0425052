/*
 * Waits half a second, then shows the lottie view if the binding still exists.
 */
package app.ui.similar

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.delay

suspend fun revealViewAfterDelay(fragment: SimilarCleanFragment) {
    delay(500)
    fragment.binding?.lottieView?.visibility = View.VISIBLE
}
