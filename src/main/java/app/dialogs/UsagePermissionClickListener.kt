/*
 * Handles taps in UsagePermissionDialog: action 0 records result 1, and any other action records
 * result 3. Both then dismiss the dialog, printing any exception instead of rethrowing it.
 */
package app.dialogs

import android.view.View

internal class UsagePermissionClickListener(
    private val dialog: UsagePermissionDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // resultCode is set before dismissing so that UsagePermissionDialog.onDismiss
                // passes this value to onConfirm.
                dialog.resultCode = 1
                try {
                    if (dialog.isAdded) dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                dialog.resultCode = 3
                try {
                    if (dialog.isAdded) dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
