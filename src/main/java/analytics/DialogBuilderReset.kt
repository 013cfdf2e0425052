/*
 * A reusable callback that dismisses whichever StoragePermissionDialog it is given, shared through
 * one instance.
 */
package analytics

import app.dialogs.StoragePermissionDialog

class DialogBuilderReset: (StoragePermissionDialog) -> Unit {
    override fun invoke(it: StoragePermissionDialog) {
        it.dismissSafely()
    }
    companion object{
        val instance = DialogBuilderReset()
    }
}
