/*
 * Forwards taps to onConfirm: action 0 reports 1, and any other action reports 2. The dialog stays
 * open either way.
 */
package app.dialogs

import android.view.View

internal class WifiDialogClickListener(
    private val dialog: WifiDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.onConfirm?.invoke(dialog, 1)
            }

            else -> {
                dialog.onConfirm?.invoke(dialog, 2)
            }
        }
    }
}
