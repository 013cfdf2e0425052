package dornenix

import app.dialogs.BackDialogFragment
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The duplicate scan's leave flow, as its back dialog's "leave" button launches it: the dialog
 * closes, the running search is told to stop, and the scan screen is left.
 */
class BackDialogConfirmTask(
    private val dialog: BackDialogFragment,
    private val fragment: DorneNixScanFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismissSafely()
        // The finder checks this flag between files, so the walk and the grouping stop early.
        DuplicateFinder.isCancelled = true
        c_2.h(fragment)?.popBackStack()
    }
}
