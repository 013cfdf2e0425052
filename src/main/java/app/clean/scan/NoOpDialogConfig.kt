/*
 * Does nothing when called; used as the delete dialog's cancel action.
 */
package app.clean.scan

import app.dialogs.LargeFilesDeleteDialogFragment

object NoOpDialogConfig : Function1<LargeFilesDeleteDialogFragment, Unit> {
    override fun invoke(dialog: LargeFilesDeleteDialogFragment) {}
}
