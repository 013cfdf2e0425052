/*
 * Dialog callback that ignores the dialog it receives and does nothing.
 */
package app.imagecompress

import app.dialogs.LargeFilesDeleteDialogFragment

object DialogNoOpAction : (LargeFilesDeleteDialogFragment) -> Unit {
    override fun invoke(p1: LargeFilesDeleteDialogFragment) {}
}
