/*
 * Shows the finished state of the clean: it plays ok.json, hides the size text, svga view and
 * toolbar, clears fragment.active and shows the finished text. After 2 s it launches
 * SimilarCleanWaitCoroutine on the fragment's lifecycle scope.
 */
package app.ui.similar

import androidx.lifecycle.lifecycleScope
import analytics.NavigationHelper
import kotlinx.coroutines.launch

class SimilarCleanDoneCoroutine(private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment) {

    suspend fun run() {
        // With no binding the whole step is skipped, including the wait and the hand-off.
        val binding = fragment.binding ?: return
        binding.lottieView.setVisibility(android.view.View.VISIBLE)
        NavigationHelper.playLottie(binding.lottieView, "ok.json", 1)
        binding.cleanSizeText.setVisibility(android.view.View.INVISIBLE)
        binding.svgaImageView.setVisibility(android.view.View.INVISIBLE)
        binding.toolbar.setVisibility(android.view.View.INVISIBLE)
        fragment.active = false
        binding.cleanTipsText.setText(fragment.getString(com.jallavan.junkfiles.mireria.junk.dradavo.R.string.finished))
        kotlinx.coroutines.delay(2000)

        fragment.lifecycleScope.launch {
            SimilarCleanWaitCoroutine(fragment, binding).run()
        }
    }
}
