package compression

import analytics.NavigationHelper
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.BackDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * Lazy initializers of the image compression pages: [BACK_DIALOG] builds the info page's back
 * dialog, [PAIR_PAGE] the pair page's.
 */
object LazyProviders {
    @JvmField
    val BACK_DIALOG: () -> Any = {
        BackDialogFragment().apply {
            // 1 stays on the page; 2 leaves the compression for home.
            resultCallback = { dialog, choice ->
                dialog.dismissSafely()
                if (choice == 2) {
                    NavigationHelper.navigateTo(NavHostFragment.findNavController(dialog), R.id.MainFragment)
                }
            }
        }
    }

    @JvmField
    val PAIR_PAGE: () -> Any = { BackDialogFragment() }
}
