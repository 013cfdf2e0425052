/*
 * Handles clicks in LargeFilesDeleteDialogFragment. Kind 0 logs a cancel event, closes the dialog,
 * then runs onCancel. Any other kind logs a confirm event and runs onConfirm with the dialog still
 * open.
 */
package app.dialogs

import android.view.View
import analytics.EventLogger

class DeleteClickListener(val owner: LargeFilesDeleteDialogFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val dialog = owner
                EventLogger.logEvent("DEL_CAN")
                dialog.dismissSafely()
                val callback = dialog.onCancel
                callback?.invoke(dialog)
            }

            else -> {
                val dialog = owner
                EventLogger.logEvent("DEL_CON")
                val callback = dialog.onConfirm
                callback?.invoke(dialog)
            }
        }
    }
}
