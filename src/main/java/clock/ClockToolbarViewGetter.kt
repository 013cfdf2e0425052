/*
 * Returns one of the clock toolbar's binding views when invoked: kind 0 gives the back view, kind
 * 1 the date view, and any other kind the more view.
 */
package clock

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockToolbar

class ClockToolbarViewGetter(
    val toolbar: ClockToolbar,
    val kind: Int,
) : () -> View {
    override fun invoke(): View {
        return when (kind) {
            0 -> toolbar.binding.clockBack
            1 -> toolbar.binding.clockDate
            else -> toolbar.binding.clockMore
        }
    }
}
