/*
 * Cancel callback that dismisses the delete dialog it receives, via dismissSafely.
 */
package app.ui.similar

import app.dialogs.LargeFilesDeleteDialogFragment

object ResetDialogAction : (LargeFilesDeleteDialogFragment) -> Unit {
    override fun invoke(p1: LargeFilesDeleteDialogFragment) {
        p1.dismissSafely()
    }
}
