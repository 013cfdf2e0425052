package app.ui.similar

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SimilarCleanVisibility(private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment,
                             private val binding: app.view.binding.FullCleaningBinding) {

    suspend fun update() {
        if (fragment.adShown) {
            binding.lottieView.setVisibility(android.view.View.VISIBLE)
        } else {
            binding.lottieView.setVisibility(android.view.View.GONE)
        }
        // Suspends until the back callback completes; the loading coroutine runs in the fragment's
        // lifecycle scope and is cancelled with it.
        fragment.backCallback.await()
        fragment.lifecycleScope.launch {
            SimilarCleanLoadingCoroutine(fragment).run()
        }
        fragment.binding?.svgaImageView?.f(true)
        fragment.binding?.svgaImageView?.d()
    }
}
