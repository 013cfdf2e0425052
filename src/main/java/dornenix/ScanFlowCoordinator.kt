/*
 * Runs one scan session for DorneNixScanFragment. The duplicate task writes into a Ref, which this
 * method reads only after both jobs are joined, so the read never races the write. The steps go in
 * order: both jobs finish, the back dialog is awaited, results are persisted on the main thread,
 * and then navigation follows a 300 ms pause.
 */
package dornenix

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.os.bundleOf
import analytics.AnalyticsLogger
import analytics.NavigationHelper

/**
 * Runs the duplicate search and the scan side by side on background threads,
 * waits on the fragment's dialog, then opens the result screen, or the
 * full-cleaning screen when no duplicates were found.
 */
class ScanFlowCoordinator(private val fragment: DorneNixScanFragment) {

    suspend fun run(scope: CoroutineScope) {
        val duplicateFileResults = Ref.ObjectRef<List<ListItem>>()
        val duplicateResultJob = scope.launch(Dispatchers.Default) {
            CollectDuplicatesTask(duplicateFileResults).run()
        }

        val scanJob = scope.launch(Dispatchers.Default) {
            ScanLaunchTask(fragment).run()
        }
        // After both joins the Ref's element has been written, unless the task failed before
        // assigning it.
        duplicateResultJob.join()
        scanJob.join()
        val backDialogFrag = fragment.backDialogLazy.value
        backDialogFrag.awaitShown()
        // Persisting must touch the fragment on the main dispatcher, while the scan jobs ran on
        // Default.
        withContext(Dispatchers.Main) {
            persistScanResults(fragment)
        }
        delay(300L)
        AnalyticsLogger.logEvent("DP_SCAN_SUC")
        // isNullOrEmpty treats an unassigned Ref like an empty list. For example, zero duplicate
        // groups sends the user to full cleaning with from_type 5 and the toolbar title.
        if (duplicateFileResults.element.isNullOrEmpty()) {
            com.bumptech.glide.c_2.h(fragment)?.let {
                NavigationHelper.navigate(
                    it,
                    R.id.action_SimFileScanFragment_to_FullCleaningFragment,
                    bundleOf(
                        Pair("from_type", 5),
                        Pair("from_title", fragment.binding?.toolbar?.title)
                    )
                )
            }
        } else {
            com.bumptech.glide.c_2.h(fragment)?.let {
                NavigationHelper.navigate(
                    it, R.id.action_SimFileScanFragment_to_SimFileScannedFragment
                )
            }
        }
    }
}
