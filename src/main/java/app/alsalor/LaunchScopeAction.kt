package app.alsalor

import androidx.lifecycle.lifecycleScope
import app.dialogs.BackDialogFragment

/**
 * kind 0 loads the scan preview, and any other kind navigates to main.
 */
class LaunchScopeAction(
    private val dialog: BackDialogFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // launchWhenResumed waits until the dialog is resumed and pauses the work while it is
            // not.
            0 -> dialog.lifecycleScope.launchWhenResumed {
                dialog.loadScanPreview()
            }
            else -> dialog.lifecycleScope.launchWhenResumed {
                dialog.navigateToMain()
            }
        }
    }
}
