/*
 * Ignores the dialog it gets; the shared instance is the delete dialog's cancel handler.
 */
package app.mireria.scan

import app.dialogs.LargeFilesDeleteDialogFragment

class NoOpConsumer : (LargeFilesDeleteDialogFragment) -> Unit {
    override fun invoke(p1: LargeFilesDeleteDialogFragment) {}
    companion object { val instance = NoOpConsumer() }
}
