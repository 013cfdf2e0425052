/*
 * Dismisses the dialog and navigates from the large-files delete screen to the notify guide
 * screen. With DebugFlags.skipAds set, it does both at once. Otherwise it logs an analytics event
 * and passes one finish action, doing the same two steps, to fragment.loadInterstitialAndNavigate
 * in two argument positions, so the ad flow decides when that action runs.
 */
package app.largefiles

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import analytics.AnalyticsLogger
import flags.DebugFlags
import app.dialogs.BackDialogFragment as ScanDialogFragment
import kotlinx.coroutines.CoroutineScope

class DeleteLargeFilesCoroutine(fragment: LargeFilesDeleteFragment, dialog: ScanDialogFragment): suspend (CoroutineScope) -> Unit{
	val fragment: LargeFilesDeleteFragment
    val dialog: ScanDialogFragment
    init{
		this.fragment = fragment
		this.dialog = dialog
	}
    /** FragmentActionLambda's form: the continuation slot first, then the screen and the dialog. */
    constructor(completion: kotlin.coroutines.Continuation<*>?, fragment: LargeFilesDeleteFragment, dialog: ScanDialogFragment) : this(fragment, dialog)
    override suspend fun invoke(scope: CoroutineScope){
		if(!DebugFlags.skipAds){
			// Built once so both ad callbacks share the same dismiss-then-navigate steps.
			val onFinish = {
				dialog.dismissSafely()
				fragment.navigateTo(R.id.action_LargeFilesDeleteFragment_to_NotifyGuideFragment)
			}
			AnalyticsLogger.logEvent("LAR_INT_TIMEOK")
			fragment.loadInterstitialAndNavigate(EmptyCoroutineC(1,null) as suspend () -> Unit,EmptyCoroutineD(1,null) as suspend () -> Unit,onFinish,ScanShownLogger.loggerTwo,onFinish)
		}else{
			dialog.dismissSafely()
			fragment.navigateTo(R.id.action_LargeFilesDeleteFragment_to_NotifyGuideFragment)
		}
	}
}
