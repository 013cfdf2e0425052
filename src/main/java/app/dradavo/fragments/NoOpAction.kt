/*
 * Supplies a delete-dialog callback that does nothing when invoked.
 */
package app.dradavo.fragments

import app.dialogs.LargeFilesDeleteDialogFragment

object NoOpAction : (LargeFilesDeleteDialogFragment) -> Unit {
    override fun invoke(dialogFragment: LargeFilesDeleteDialogFragment) {

    }
}
