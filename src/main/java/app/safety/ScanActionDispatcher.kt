/*
 * Handles button presses from a BackDialogFragment through four shared instances that differ only
 * by kind. Each kind launches its own navigation block in the dialog's lifecycleScope. Button
 * values other than 1 and 2 do nothing, as do kinds outside 0 to 3.
 */
package app.safety

import androidx.lifecycle.lifecycleScope
import app.dialogs.BackDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Button handler for a back dialog: 1 dismisses it, 2 runs the navigation picked by kind.
class ScanActionDispatcher(
    val kind: Int
) : Function2<BackDialogFragment, Int, Unit> {

    override fun invoke(p1: BackDialogFragment, p2: Int) {
        val dialog = p1
        // Each branch matches against a companion instance's kind, so kind 3 takes the first
        // branch and kind 0 the last.
        when (kind) {
            fourthHandler.kind -> {
                when (p2) {
                    1 -> dialog.dismissSafely()
                    // The navigation object is cast to a suspend block on CoroutineScope. Because
                    // it is launched in the dialog's lifecycleScope, it stops when the dialog's
                    // lifecycle ends.
                    2 -> dialog.lifecycleScope.launch(block = app.safety.BackToMainNavigation(dialog, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            thirdHandler.kind -> {
                when (p2) {
                    1 -> dialog.dismissSafely()
                    2 -> dialog.lifecycleScope.launch(block = app.safety.ExitNavigation(dialog, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            secondHandler.kind -> {
                when (p2) {
                    1 -> dialog.dismissSafely()
                    2 -> dialog.lifecycleScope.launch(block = app.safety.ResetNavigation(dialog, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            firstHandler.kind -> {
                when (p2) {
                    1 -> dialog.dismissSafely()
                    2 -> dialog.lifecycleScope.launch(block = app.safety.ScanDoneNavigation(dialog, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }

    /**
     * Kinds 0 to 3. The when above matches only these values, so an instance with any other kind
     * falls through every branch.
     */
    companion object {
        val firstHandler = ScanActionDispatcher(0)
        val secondHandler = ScanActionDispatcher(1)
        val thirdHandler = ScanActionDispatcher(2)
        val fourthHandler = ScanActionDispatcher(3)
    }
}
