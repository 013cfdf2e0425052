package app.alsalor

import androidx.lifecycle.lifecycleScope
import app.dialogs.BackDialogFragment
import analytics.NavigationHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.R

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

/**
 * After leaving the cleaning screen's dialog: closes it and goes back to the screen the clean was
 * started from.
 */
internal fun BackDialogFragment.loadScanPreview() {
    val navController = com.bumptech.glide.c_2.h(this)
    dismissSafely()
    navController?.popBackStack()
}

/** Closes the dialog and goes to the main screen. */
internal fun BackDialogFragment.navigateToMain() {
    val navController = com.bumptech.glide.c_2.h(this)
    dismissSafely()
    if (navController != null) {
        NavigationHelper.navigateTo(navController, R.id.MainFragment)
    }
}
