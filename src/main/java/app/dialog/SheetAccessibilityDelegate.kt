package app.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Lets accessibility services dismiss the sheet of a cancelable BottomSheetDialog: the sheet then
 * offers the dismiss action, and performing it cancels the dialog.
 */
class SheetAccessibilityDelegate(val dialog: BottomSheetDialog) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (dialog.cancelable) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS)
            info.isDismissable = true
        } else {
            info.isDismissable = false
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && dialog.cancelable) {
            dialog.cancel()
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
