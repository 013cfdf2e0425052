package app.largefiles

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment
import analytics.AnalyticsLogger
import app.ads.AdState
import app.dialog.ScanDialogFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Ends by dismissing the dialog and opening the notify guide, with or without an interstitial.
 */
class DeleteLargeFilesCoroutine(fragment: LargeFilesDeleteFragment, dialog: ScanDialogFragment): suspend (CoroutineScope) -> Unit{
	val fragment: LargeFilesDeleteFragment
    val dialog: ScanDialogFragment
    init{
		this.fragment = fragment
		this.dialog = dialog
	}
    override suspend fun invoke(scope: CoroutineScope){
		if(!AdState.skipAds){
			val onFinish = {
				dialog.dismissSafely()
				fragment.navigateTo(R.id.action_LargeFilesDeleteFragment_to_NotifyGuideFragment)
			}
			AnalyticsLogger.logEvent("LAR_INT_TIMEOK")
			// The same onFinish closure fills both callback slots, so either one dismisses and
			// navigates.
			fragment.showInterstitialAndNavigate(DeleteAdOpenedAction(1,null),DeleteAdClosedAction(1,null),onFinish,AdFlowLambda.DELETE,onFinish)
		}else{
			// Same steps as onFinish, run directly when ads are skipped.
			dialog.dismissSafely()
			fragment.navigateTo(R.id.action_LargeFilesDeleteFragment_to_NotifyGuideFragment)
		}
	}
}
