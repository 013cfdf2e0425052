/*
 * Runs the selection sync on the IO dispatcher and waits for it before navigating from the
 * screenshots screen to the full cleaning screen, passing origin codes and the toolbar title.
 */
package app.mireria.scan

import analytics.NavigationHelper
import androidx.core.os.bundleOf
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScannedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun navigateToAlsaLor(fragment: ScreenShotsScannedFragment) {
    coroutineScope {
        // join() holds navigation until the sync has finished.
        launch(Dispatchers.IO) {
            syncSelection(fragment)
        }.join()
    }

    // Navigation happens only when this call returns non-null.
    com.bumptech.glide.c_2.h(fragment)?.let {
        NavigationHelper.navigate(
            it,
            R.id.action_ScreenShotsScannedFragment_to_FullCleaningFragment,
            bundleOf(
                "from_type" to 4,
                "from_fun_type" to 8,
                "from_title" to fragment.binding?.toolbar?.title
            )
        )
    }
}
