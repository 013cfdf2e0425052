/*
 * Supplies one of two objects for the scan page on demand. Kind 0 gives a FragmentBackCallback
 * built from the constant 15 and the fragment, and any other kind gives a ValueAnimator.
 */
package app.braviro

import android.animation.ValueAnimator
import app.mireria.scan.FragmentBackCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment

internal class ScanFragmentFactory(
    private val kind: Int,
    private val fragment: BraviRoScanFragment,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> FragmentBackCallback(TAG_CHILD_RECYCLER, fragment)
        else -> ValueAnimator().apply {
            setIntValues(0)
            duration = fragment.scanDelay
        }
    }
}

private const val TAG_CHILD_RECYCLER = 15

/** The scan page builds it as (fragment, kind). */
internal fun ScanFragmentFactory(fragment: BraviRoScanFragment, kind: Int) = ScanFragmentFactory(kind, fragment)
