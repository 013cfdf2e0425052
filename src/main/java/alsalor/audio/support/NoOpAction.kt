/*
 * Does nothing when invoked; it serves as the delete dialog's cancel action.
 */
package alsalor.audio.support

import app.dialogs.LargeFilesDeleteDialogFragment

object NoOpAction : (LargeFilesDeleteDialogFragment) -> Unit {

    override fun invoke(p1: LargeFilesDeleteDialogFragment) {

    }

}
