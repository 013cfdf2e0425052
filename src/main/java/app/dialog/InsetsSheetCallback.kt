package app.dialog

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps an edge-to-edge bottom sheet's content out from under the status bar: while the sheet's
 * top is inside the status bar it gets that much extra top padding, and its own padding otherwise.
 */
class InsetsSheetCallback(val sheet: View, val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {

    private val originalPaddingTop = sheet.paddingTop

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        setPaddingForPosition(bottomSheet)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        setPaddingForPosition(bottomSheet)
    }

    private fun setPaddingForPosition(bottomSheet: View) {
        val insetTop = insets.systemWindowInsetTop
        val paddingTop = if (bottomSheet.top < insetTop) {
            insetTop - bottomSheet.top
        } else {
            originalPaddingTop
        }
        if (bottomSheet.paddingTop != paddingTop) {
            bottomSheet.setPadding(bottomSheet.paddingLeft, paddingTop, bottomSheet.paddingRight, bottomSheet.paddingBottom)
        }
    }
}
