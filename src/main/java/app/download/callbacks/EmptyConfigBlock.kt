/*
 * Shared no-op handler for the large-files delete dialog, used where an action such as cancel
 * needs no reaction.
 */
package app.download.callbacks

import app.dialogs.LargeFilesDeleteDialogFragment

object EmptyConfigBlock : (LargeFilesDeleteDialogFragment) -> Unit {
    override fun invoke(dialog: LargeFilesDeleteDialogFragment) {
        // No-op default configuration.
    }
}
