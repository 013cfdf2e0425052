package app.view.row

import android.animation.Animator
import android.widget.CompoundButton

/**
 * A settings row with a switch: checked is the row's state, toggle the switch that shows it, and
 * animator the row's highlight, replayed after the switch is synced (ScaleAnimatorListener).
 */
class ToggleRow(val toggle: CompoundButton, val animator: Animator) {
    var checked: Boolean = toggle.isChecked
}
