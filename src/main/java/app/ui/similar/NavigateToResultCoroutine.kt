/*
 * Stores the current file count on the shared view model, waits for
 * fragment.backCallback.awaitShown() to return, then navigates to the result page with from_type 6
 * when c_2.h(fragment) gives a target.
 */
package app.ui.similar

import analytics.NavigationHelper
import bundles.SafetyRepositoryHolder
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarCleanFragment

suspend fun navigateToResult(fragment: SimilarCleanFragment) {
    val viewModel = fragment.sharedViewModel.value
    // A missing count is stored as 0.
    val counts = c_2.j().getFileCountData().value as Int? ?: 0
    viewModel.similarCount = counts
    fragment.backCallback.awaitShown()
    val go = c_2.h(fragment)
    // When no target is returned, nothing navigates, but similarCount has already been updated.
    if (go != null) {
        val fromJunkType = 6
        NavigationHelper.navigate(go, R.id.action_SimilarCleanFragment_to_ResultFragment, SafetyRepositoryHolder.bundleOf(Pair("from_type", fromJunkType)), 12)
    }
}
