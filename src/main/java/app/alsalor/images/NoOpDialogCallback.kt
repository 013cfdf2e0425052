/*
 * A dialog callback that does nothing; the factory sets it as the delete dialog's cancel action.
 */
package app.alsalor.images

import app.dialogs.LargeFilesDeleteDialogFragment

object NoOpDialogCallback : Function1<LargeFilesDeleteDialogFragment, Unit> {
    override fun invoke(dialog: LargeFilesDeleteDialogFragment) {
    }
}
