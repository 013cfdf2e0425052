/*
 * Finishes a confirmed clean of empty folders. It first waits for SelectedCountUpdater to record
 * the checked paths on an IO coroutine, then navigates to the full-cleaning screen with from_type
 * 3 and the empty-files title.
 */
package emptydir

import androidx.core.os.bundleOf

import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.empty.FCEmptyDirFragment

import analytics.NavigationHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmptyDirCleanNavigator(private val fragment: FCEmptyDirFragment) {
    suspend fun run(scope: CoroutineScope) {
        // Update selected paths and count in the background and wait for it
        scope.launch(Dispatchers.IO) { SelectedCountUpdater(fragment).update() }.join()

        // Navigation is skipped when c_2.h returns null.
        c_2.h(fragment)?.let {
            val bundle = bundleOf(
                "from_type" to 3,
                "from_title" to fragment.getString(R.string.full_clean_title_empty_files)
            )
            NavigationHelper.navigateSafely(it, R.id.action_FCEmptyDirFragment_to_FullCleaningFragment, bundle, 12)
        }
    }
}
