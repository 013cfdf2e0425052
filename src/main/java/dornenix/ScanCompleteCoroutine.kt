/*
 * Finishes a duplicate scan: run deletes the checked files on the IO dispatcher, waits for that
 * job, then moves to the full cleaning screen. Because of the join, navigation only starts after
 * the deletion job has ended.
 */
package dornenix

import analytics.NavigationHelper
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScannedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 扫描完成的协程
 */
class ScanCompleteCoroutine(
    private val scope: CoroutineScope,
    private val fragment: DorneNixScannedFragment
) {
    /** Runs in the page's lifecycle scope. */
    constructor(fragment: DorneNixScannedFragment) : this(fragment.lifecycleScope, fragment)

    suspend fun run() {
        val job = scope.launch(Dispatchers.IO) {
            SelectedFilesUpdater(fragment).update()
        }

        // If the calling coroutine is cancelled while waiting, join throws and navigation does not
        // happen.
        job.join()

        navigate(fragment)
    }

    private fun navigate(fragment: DorneNixScannedFragment) {
        val navController = com.bumptech.glide.c_2.h(fragment)

        // When no controller is returned, nothing navigates.
        navController?.let {
            val from_type = Pair("from_type", 8)
            val res = fragment.getString(R.string.duplicate_file_clean)
            val from_title = Pair("from_title", res)
            NavigationHelper.navigate(
                it, R.id.action_SimFileScannedFragment_to_FullCleaningFragment,
                bundleOf(from_type, from_title), 12
            )
        }
    }
}
