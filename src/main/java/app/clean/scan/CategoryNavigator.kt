/*
 * Opens a category's detail screen from the scanned app-clean page. Invoke first stores one of the
 * category's lists in the page's view model and then navigates, so the value is already set when
 * navigation starts. Kinds 0 and 2 fill screenshotsSource and open the images screen. Kind 1 and
 * every other value fill duplicatesState and open the audio screen. The cases differ only in which
 * list is stored and in the from_type and from_fun values of the bundle.
 */
package app.clean.scan

import androidx.core.os.bundleOf
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment
import analytics.navigateSafely
import app.zenbebex.StorageViewModel

class CategoryNavigator(
    private val fragment: AppCleanScannedFragment,
    private val category: StorageViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any kind outside 0 to 2, negative values included, takes the else branch.
        when (kind) {
            0 -> {
                fragment.viewModel.screenshotsSource.value = category.syncUnusedApps
                // Navigation runs only when c_2.h(fragment) gives a non-null value; the view-model
                // write above stays in place either way.
                c_2.h(fragment)?.navigateSafely(
                    R.id.action_AppCleanScannedFragment_to_FCImagesFragment,
                    bundleOf("from_type" to 5, "from_fun" to 2),
                    12
                )
            }
            1 -> {
                fragment.viewModel.duplicatesState.value = category.syncScreenshots
                c_2.h(fragment)?.navigateSafely(
                    R.id.action_AppCleanScannedFragment_to_FCAudioFragment,
                    bundleOf("from_type" to 2),
                    12
                )
            }
            2 -> {
                fragment.viewModel.screenshotsSource.value = category.syncDuplicates
                c_2.h(fragment)?.navigateSafely(
                    R.id.action_AppCleanScannedFragment_to_FCImagesFragment,
                    bundleOf("from_type" to 3, "from_fun" to 1),
                    12
                )
            }
            else -> {
                fragment.viewModel.duplicatesState.value = category.syncOldFiles
                c_2.h(fragment)?.navigateSafely(
                    R.id.action_AppCleanScannedFragment_to_FCAudioFragment,
                    bundleOf("from_type" to 2, "from_fun" to 2),
                    12
                )
            }
        }
    }
}
