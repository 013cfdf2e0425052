/*
 * Builds the similar-info page's objects by mode: a dialog from a_2.n(true) with a result
 * callback, a delete dialog wired to cancel and confirm actions, a Glide request manager, or a
 * back-press callback. Callers receive Any and must cast it.
 */
package app.ui.similar

import adapters.BackPressCallback
import app.dialogs.LargeFilesDeleteDialogFragment
import app.ui.actions.FragmentActionLambda
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment

class SimilarInfoLazyFactory(
    private val fragment: SimilarInfoFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val dialog = com.google.android.gms.measurement.internal.a_2.n(true)
                dialog.resultCallback = FragmentActionLambda(fragment, 5)
                dialog
            }
            1 -> {
                val dialog = LargeFilesDeleteDialogFragment()
                // Cancelling only dismisses the dialog.
                dialog.onCancel = ResetDialogAction
                dialog.onConfirm = androidx.work.n_2(fragment, 6)
                dialog
            }
            2 -> {
                // Glide.with(fragment) ties its requests to the fragment's lifecycle.
                com.bumptech.glide.Glide.with(fragment)
            }
            else -> {
                BackPressCallback(13, fragment)
            }
        }
    }
}
