/*
 * SimilarCleanAnimation's invoke runs SimilarCleanVisibility.update. That shows the lottie view
 * only when adShown is set, suspends on backCallback, launches SimilarCleanLoader on the lifecycle
 * scope, and then stops and clears the svga view.
 */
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
        // Nothing below runs until backCallback completes.
        fragment.backCallback.await()
        fragment.lifecycleScope.launch {
            SimilarCleanLoader(fragment, binding).run()
        }
        fragment.binding?.svgaImageView?.stopAnimation(true)
        fragment.binding?.svgaImageView?.clear()
    }
}

/**
 * The clean page's opening block: the lottie follows adShown, then the clean animation runs once
 * no back dialog is showing.
 */
class SimilarCleanAnimation(
    private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment,
    private val binding: app.view.binding.FullCleaningBinding,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Accepts a continuation and ignores it, building the same object as the primary constructor.
     */
    constructor(
        fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment,
        binding: app.view.binding.FullCleaningBinding,
        continuation: kotlin.coroutines.Continuation<*>?,
    ) : this(fragment, binding)

    /**
     * The scope argument is unused; the follow-up work is launched on fragment.lifecycleScope
     * instead.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        SimilarCleanVisibility(fragment, binding).update()
    }
}
