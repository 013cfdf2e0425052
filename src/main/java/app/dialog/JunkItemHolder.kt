package app.dialog

import android.view.MotionEvent
import android.view.View

/**
 * `kind` picks the touch handling. Kind 0 is the BottomSheetDialog's sheet: it consumes every
 * touch, so touches on the sheet never reach the touch-outside area behind it.
 */
class JunkItemHolder(val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> true
            else -> false
        }
    }
}
