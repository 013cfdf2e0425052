/*
 * Zero-argument callback that returns one of two results by kind. Kind 0 yields a_2.n(true) with
 * its resultCallback set to a FragmentActionLambda for the fragment with code 17. Any other kind
 * yields FragmentBackCallback(0, fragment).
 */
package app.mireria.scan

import app.ui.actions.FragmentActionLambda
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScanFragment
import kotlin.jvm.internal.Lambda

class ScreenShotsLambda(
    private val fragment: ScreenShotsScanFragment,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> a_2.n(true).also {
            it.resultCallback = FragmentActionLambda(fragment, 17) as (app.dialogs.BackDialogFragment, Int) -> Unit
        }
        else -> FragmentBackCallback(0, fragment)
    }
}
