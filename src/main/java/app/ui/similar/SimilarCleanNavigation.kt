/*
 * Dismisses the loading dialog and opens NotifyGuideFragment. With DebugFlags.enabled this happens
 * at once; otherwise it is handed to SimilarCleanFragment.awaitAdAndRun, which runs it after the
 * ad wait.
 */
package app.ui.similar

import app.dialogs.BackDialogFragment
import flags.DebugFlags

class SimilarCleanNavigation(private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment,
                             private val loading: BackDialogFragment) {

    suspend fun navigate() {
        if (DebugFlags.enabled) {
            loading.dismissSafely()
            fragment.navigateTo(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.action_SimilarCleanFragment_to_NotifyGuideFragment)
        } else {
            com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment.awaitAdAndRun(fragment, {
                loading.dismissSafely()
                fragment.navigateTo(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.action_SimilarCleanFragment_to_NotifyGuideFragment)
            })
        }
    }
}
