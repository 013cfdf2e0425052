package fullcleanjobs

import app.dialogs.BackDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Leaving the deep scan from its back dialog: the dialog is dismissed first, then the scan screen
 * moves on the way it does when its scan ends (scan events logged, next screen opened).
 */
class AlsaLorScanCoroutine(
    private val dialog: BackDialogFragment,
    private val fragment: AlsaLorScanFragment,
) : suspend (CoroutineScope) -> Unit {
    constructor(dialog: BackDialogFragment, fragment: AlsaLorScanFragment, completion: Continuation<*>?) :
        this(dialog, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismissSafely()
        AlsaLorScanFragment.navigateAfterScan(fragment)
    }
}
