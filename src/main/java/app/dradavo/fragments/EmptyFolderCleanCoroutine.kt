/*
 * Runs the empty-folder scan in the caller's scope on the IO dispatcher and waits for it to
 * finish. It then opens the full-cleaning screen, passing from_type 7 and the empty-folder-clean
 * title.
 */
package app.dradavo.fragments

import analytics.NavigationHelper
import androidx.core.os.bundleOf
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.empty.EmptyFolderScannedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmptyFolderCleanCoroutine(
    private val scope: CoroutineScope,
    private val f: EmptyFolderScannedFragment,
) {
    suspend fun run() {
        val emptyClear = scope.launch(Dispatchers.IO) {
            EmptyFolderHelper.scanEmptyFolders(f)
        }
        // join suspends until the scan job completes, so navigation never starts while
        // EmptyFolderHelper is still working.
        emptyClear.join()
        val navController = c_2.h(f)
        // When c_2.h(f) returns null, the scan still runs but nothing is navigated to.
        if (navController != null) {
            val type = 7
            val title = f.getString(R.string.empty_folder_clean)
            NavigationHelper.navigate(
                navController,
                R.id.action_EmptyFolderScannedFragment_to_FullCleaningFragment,
                bundleOf(
                    "from_type" to type,
                    "from_title" to title
                )
            )
        }
    }
}
