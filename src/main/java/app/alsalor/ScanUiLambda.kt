/*
 * Function object whose result depends on kind: 0 returns the object from a_2.n(true) after
 * setting its resultCallback to FragmentActionLambda(fragment, 8); 1 shows or hides moreModeView
 * by isMoreMode, then launches CleaningJobLambda with launchWhenStarted, which runs only while the
 * lifecycle is at least STARTED, and returns Unit; any other kind returns BackPressCallback(16,
 * fragment).
 */
package app.alsalor

import adapters.BackPressCallback
import android.view.View
import app.ui.actions.FragmentActionLambda
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment
import androidx.lifecycle.lifecycleScope

class ScanUiLambda(
    private val fragment: FullCleaningFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val dialog = com.google.android.gms.measurement.internal.a_2.n(true)
                dialog.resultCallback = FragmentActionLambda(fragment, 8) as (app.dialogs.BackDialogFragment, Int) -> Unit
                dialog
            }

            1 -> {
                if (fragment.isMoreMode) {
                    fragment.binding?.moreModeView?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.moreModeView?.visibility = View.GONE
                }
                fragment.lifecycleScope.launchWhenStarted(CleaningJobLambda(fragment))
                Unit
            }

            else -> BackPressCallback(16, fragment)
        }
    }
}
