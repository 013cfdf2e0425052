/*
 * Builds one of two objects for the scanning page, chosen by mode; callers receive Any and must
 * cast it to the type their mode returns.
 */
package app.ui.similar

import adapters.BackPressCallback
import app.ui.actions.FragmentActionLambda
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment

class ScanningLazyFactory(
    private val fragment: SimilarScanningFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val dialog = com.google.android.gms.measurement.internal.a_2.n(true)
                dialog.resultCallback = FragmentActionLambda(fragment, 6)
                dialog
            }
            else -> {
                BackPressCallback(14, fragment)
            }
        }
    }
}
