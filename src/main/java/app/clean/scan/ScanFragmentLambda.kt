/*
 * A no-argument function object whose result depends on type. A type of 0 takes the object from
 * a_2.n(true) and attaches FragmentActionLambda(fragment, 13) as its resultCallback. Any other
 * type returns BackPressCallback(24, fragment).
 */
package app.clean.scan

import adapters.BackPressCallback
import app.ui.actions.FragmentActionLambda
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScanFragment

class ScanFragmentLambda : () -> Any? {
    val type: Int
    val fragment: AppCleanScanFragment

    constructor(fragment: AppCleanScanFragment, type: Int) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(): Any? {
        val fragment = this.fragment
        if (type == 0) {
                val output = a_2.n(true)
                output.resultCallback = FragmentActionLambda(fragment, 13) as (app.dialogs.BackDialogFragment, Int) -> Unit
                return output
        }
        else {
                return BackPressCallback(24, fragment)
        }
    }
}
