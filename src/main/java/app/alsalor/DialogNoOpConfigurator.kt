package app.alsalor

import app.dialogs.LargeFilesDeleteDialogFragment

// Leaves the dialog's default setup unchanged.
object DialogNoOpConfigurator : (LargeFilesDeleteDialogFragment) -> Unit {
    /**
     * The body is empty, so the dialog keeps its default setup.
     */
    override fun invoke(dialog: LargeFilesDeleteDialogFragment) {
    }
}
