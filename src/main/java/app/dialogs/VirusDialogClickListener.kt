/*
 * Handles the buttons of SafetyChanceDialog: action 0 enables, action 1 cancels, and any other
 * action only closes.
 */
package app.dialogs

import android.view.View

internal class VirusDialogClickListener(
    private val dialog: SafetyChanceDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // enabled is set before dismissing so the dismissal is not logged as a close. The
                // callback runs even if the dialog was not attached.
                dialog.enabled = true
                dialog.dismissSafely()
                dialog.onEnable?.invoke(dialog)
            }

            1 -> {
                dialog.enabled = true
                dialog.dismissSafely()
                dialog.onCancel?.invoke(dialog)
            }

            else -> {
                dialog.dismissSafely()
            }
        }
    }
}
