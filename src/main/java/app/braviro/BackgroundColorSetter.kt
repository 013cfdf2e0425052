/*
 * Paints one colour onto two backgrounds of the scan page: the fragment binding's c view, cast to
 * LinearLayout, and the scan view's root. Both kind branches run the same steps, so kind does not
 * change the result.
 */
package app.braviro

import android.widget.LinearLayout
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView

/**
 * Used as an (Int) -> Unit callback, so any caller that hands out a colour int can drive it.
 */
class BackgroundColorSetter(
    private val kind: Int,
    private val fragment: BraviRoScanFragment,
    private val view: ScanView,
) : Function1<Int, Unit> {
    override fun invoke(c: Int) {
        when (kind) {
            0 -> {
                // If the fragment has no binding, the safe calls skip that view, but the scan
                // view's root is still painted.
                val binding = fragment.binding
                (binding?.c as LinearLayout?)?.setBackgroundColor(c)
                view.root.setBackgroundColor(c)
            }
            else -> {
                val binding = fragment.binding
                (binding?.c as LinearLayout?)?.setBackgroundColor(c)
                view.root.setBackgroundColor(c)
            }
        }
    }
}

/** The scan page's progress step builds it as (fragment, scan view, kind). */
fun BackgroundColorSetter(fragment: BraviRoScanFragment, view: ScanView, kind: Int) = BackgroundColorSetter(kind, fragment, view)
