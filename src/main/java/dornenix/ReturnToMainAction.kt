/*
 * Handles the back dialog's result: results 1 and 2 both dismiss it, and only 2 also returns
 * navigation to MainFragment. Any other result does nothing.
 */
package dornenix

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.dialogs.BackDialogFragment
import analytics.NavigationHelper

// Result 1 only closes the dialog; result 2 also returns to the main screen.
class ReturnToMainAction : (BackDialogFragment, Int) -> Unit {
    override fun invoke(dialog: BackDialogFragment, result: Int) {
        when (result) {
            1 -> dialog.dismissSafely()
            2 -> {
                dialog.dismissSafely()
                // Returning to MainFragment happens only when this call yields non-null.
                com.bumptech.glide.c_2.h(dialog)?.let { nav ->
                    NavigationHelper.returnTo(
                        nav,
                        R.id.MainFragment
                    )
                }
            }
        }
    }

    companion object {
        val instance = ReturnToMainAction()
    }
}
