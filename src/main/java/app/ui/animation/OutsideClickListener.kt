package app.ui.animation

import android.view.View
import app.dialog.BottomSheetDialog

/**
 * `kind` picks the click action, and `target` must have the matching runtime type. Kind 7 is the
 * touch-outside area of a BottomSheetDialog: a click there cancels the dialog when it is
 * cancelable, showing and set to close on outside touches.
 */
class OutsideClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> {
                val dialog = target as BottomSheetDialog
                if (dialog.cancelable && dialog.isShowing && closesOnTouchOutside(dialog)) {
                    dialog.cancel()
                }
            }
        }
    }

    /**
     * Unless setCanceledOnTouchOutside was called, the theme's windowCloseOnTouchOutside decides
     * (true when absent); it is read once and stored in the dialog.
     */
    private fun closesOnTouchOutside(dialog: BottomSheetDialog): Boolean {
        if (!dialog.canceledOnTouchOutsideSet) {
            val array = dialog.context.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
            dialog.canceledOnTouchOutside = array.getBoolean(0, true)
            array.recycle()
            dialog.canceledOnTouchOutsideSet = true
        }
        return dialog.canceledOnTouchOutside
    }
}
