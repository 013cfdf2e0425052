/*
 * Closes a NotificationPermissionDialog if it is attached, then, when it still has an activity,
 * sets ViewFinder.finished and refreshes FileSizeFormatter with that activity.
 */
package adapters

import analytics.FileSizeFormatter
import app.dialogs.NotificationPermissionDialog
import views.ViewFinder

class DismissDialogAction : Function1<NotificationPermissionDialog, Unit> {
    override fun invoke(p1: NotificationPermissionDialog) {
        // A failed dismiss is printed and swallowed, so the flag and refresh below still run.
        try {
            if (p1.isAdded) {
                p1.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        p1.activity?.let {
            ViewFinder.finished = true
            FileSizeFormatter.refresh(it)
        }
    }

    companion object {
        val instance = DismissDialogAction()
    }
}
