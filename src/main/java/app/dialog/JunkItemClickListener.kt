package app.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The dialog's own sheet callback: a sheet dragged or set to hidden cancels the dialog.
 */
class JunkItemClickListener(val dialog: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Only the final hidden state matters; sliding changes nothing.
    }
}
