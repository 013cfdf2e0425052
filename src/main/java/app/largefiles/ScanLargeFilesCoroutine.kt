/*
 * Dismisses the dialog and starts a large-files scan. With DebugFlags.skipAds set, it does both at
 * once. Otherwise it logs an analytics event and passes one finish action, doing the same two
 * steps, to fragment.loadInterstitialAndNavigate in two argument positions, so the ad flow decides
 * when the scan starts.
 */
package app.largefiles

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import analytics.AnalyticsLogger
import flags.DebugFlags
import app.dialogs.BackDialogFragment as ScanDialogFragment
import kotlinx.coroutines.CoroutineScope

class ScanLargeFilesCoroutine(fragment: LargeFilesScanFragment, dialog: ScanDialogFragment): suspend (CoroutineScope) -> Unit{
	val fragment: LargeFilesScanFragment
    val dialog: ScanDialogFragment
    init{
		this.fragment = fragment
		this.dialog = dialog
	}
    /** FragmentActionLambda's form: the continuation slot first, then the screen and the dialog. */
    constructor(completion: kotlin.coroutines.Continuation<*>?, fragment: LargeFilesScanFragment, dialog: ScanDialogFragment) : this(fragment, dialog)
    override suspend fun invoke(scope: CoroutineScope){
		if(!DebugFlags.skipAds){
			val onFinish = {
				dialog.dismissSafely()
				LargeFilesScanFragment.startScan(fragment)
			}
			AnalyticsLogger.logEvent("LAR_INT_TIMEOK")
			fragment.loadInterstitialAndNavigate(EmptyCoroutineA(1,null) as suspend () -> Unit,EmptyCoroutineB(1,null) as suspend () -> Unit,onFinish,ScanShownLogger.loggerOne,onFinish)
		}else{
			dialog.dismissSafely()
			LargeFilesScanFragment.startScan(fragment)
		}
	}
}
