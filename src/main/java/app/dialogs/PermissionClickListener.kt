package app.dialogs

import android.view.View

/**
 * Mode 0 reports 2 and any other mode reports 1, the reverse of PermissionSheetClickListener.
 */
class PermissionClickListener(private val owner: NotiManagerPermissionDialog, private val mode: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0-> {
                owner.callback?.invoke(owner, 2)
            }
            else -> {
                owner.callback?.invoke(owner, 1)
            }
        }
    }
}
