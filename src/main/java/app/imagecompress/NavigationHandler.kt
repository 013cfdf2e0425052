/*
 * Handles the dialog result: 1 only dismisses, 2 dismisses and then navigates, and other results
 * do nothing. The target is ImageCompressionInfoFragment for layout code 2 and MainFragment for
 * any other code.
 */
package app.imagecompress

import analytics.NavigationHelper
import app.dialogs.BackDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class NavigationHandler(private val screenLayout: Int) : (BackDialogFragment, Int) -> Unit {
    override fun invoke(p1: BackDialogFragment, p2: Int) {
        val targetFragment = when (screenLayout) {
            2 -> R.id.ImageCompressionInfoFragment
            else -> R.id.MainFragment
        }

        when (p2) {
            1 -> p1.dismissSafely()
            2 -> {
                p1.dismissSafely()
                // Navigation is skipped when c_2.h returns null for the dialog.
                com.bumptech.glide.c_2.h(p1)?.let { NavigationHelper.navigate(it, targetFragment) }
            }
        }
    }

    companion object {
        val mainA = NavigationHandler(0)
        val mainB = NavigationHandler(1)
        val info = NavigationHandler(2)
        val mainC = NavigationHandler(3)
    }
}
