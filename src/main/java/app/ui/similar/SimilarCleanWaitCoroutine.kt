package app.ui.similar

class SimilarCleanWaitCoroutine(private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment,
                                private val binding: app.view.binding.FullCleaningBinding) {

    suspend fun run() {
        // Opens the notify guide only after the ad wait; unlike SimilarCleanNavigation, no loading
        // dialog is dismissed here.
        com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment.awaitAdAndRun(fragment, {
            fragment.navigateTo(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.action_SimilarCleanFragment_to_NotifyGuideFragment)
        })
    }
}
