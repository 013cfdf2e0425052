/*
 * A shared action that ignores its dialog; EmptyDirInitializer sets it as the delete dialog's
 * cancel handler.
 */
package emptydir

import app.dialogs.LargeFilesDeleteDialogFragment

class EmptyDirNoOpAction : (LargeFilesDeleteDialogFragment) -> Unit {
    override fun invoke(value: LargeFilesDeleteDialogFragment) = Unit

    companion object {
        val instance = EmptyDirNoOpAction()
    }
}
