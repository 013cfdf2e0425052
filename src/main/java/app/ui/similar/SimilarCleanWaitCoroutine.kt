package app.ui.similar

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SimilarCleanWaitCoroutine(private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment,
                                private val binding: app.view.binding.FullCleaningBinding) {

    suspend fun run() {
        // Opens the result only after the ad wait; unlike SimilarCleanNavigation, no loading
        // dialog is dismissed here.
        com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment.awaitAdAndRun(fragment, {
            fragment.lifecycleScope.launch { navigateToResult(fragment) }
        })
    }
}
