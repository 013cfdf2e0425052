package app.largefiles

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesScanFragment
import analytics.AnalyticsLogger
import app.ads.AdState
import app.dialog.ScanDialogFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Ends by dismissing the dialog and starting the scan, with or without an interstitial.
 */
class ScanLargeFilesCoroutine(fragment: LargeFilesScanFragment, dialog: ScanDialogFragment): suspend (CoroutineScope) -> Unit{
	val fragment: LargeFilesScanFragment
    val dialog: ScanDialogFragment
    init{
		this.fragment = fragment
		this.dialog = dialog
	}
    override suspend fun invoke(scope: CoroutineScope){
		if(!AdState.skipAds){
			val onFinish = {
				dialog.dismissSafely()
				LargeFilesScanFragment.startScan(fragment)
			}
			AnalyticsLogger.logEvent("LAR_INT_TIMEOK")
			// The same onFinish closure fills both callback slots, so either one dismisses and
			// starts the scan.
			fragment.showInterstitialAndScan(ScanAdOpenedAction(1,null),ScanAdClosedAction(1,null),onFinish,AdFlowLambda.SCAN,onFinish)
		}else{
			// Same steps as onFinish, run directly when ads are skipped.
			dialog.dismissSafely()
			LargeFilesScanFragment.startScan(fragment)
		}
	}
}
