/*
 * Reports a tap to QuitDialog's confirmListener: mode 0 sends 1 and any other mode sends 2. While
 * the listener is null, the tap does nothing.
 */
package app.dialogs

import android.view.View

class OptionClickListener(private val owner: QuitDialog, private val mode: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                owner.confirmListener?.invoke(owner, 1)
            }

            else -> {
                owner.confirmListener?.invoke(owner, 2)
            }

        }
    }

}
