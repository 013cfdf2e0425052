/*
 * Handles a dialog action code. Code 1 dismisses the dialog. Code 2 dismisses it and then launches
 * confirmActionCoroutine in the dialog's lifecycleScope. Any other code does nothing.
 */
package app.notify

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import app.dialogs.BackDialogFragment

val DialogActionHandler: (BackDialogFragment, Int) -> Unit = { dialog, action ->
    when (action) {
        1 -> dialog.dismiss()
        2 -> {
            dialog.dismiss()
            dialog.lifecycleScope.launch {
                confirmActionCoroutine(dialog)
            }
        }
    }
}
