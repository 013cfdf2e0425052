/*
 * Leaves the scanning page, normally through the fragment's interstitial flow; with debug flags
 * on, it closes the back dialog, stops an unfinished scan and goes to the notify guide page.
 */
package app.ui.similar

import app.dialogs.BackDialogFragment
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment
import flags.DebugFlags

suspend fun navigateAfterScanning(
    fragment: SimilarScanningFragment,
    invocation: BackDialogFragment
) {
    if (!DebugFlags.enabled) {
        val block = androidx.navigation.l_2(7, invocation, fragment)
        // The same block is passed in both positions, and DupIntShownLogger.THIRD logs no event.
        fragment.loadInterstitialAndNavigate({ }, { }, block, DupIntShownLogger.THIRD, block)
    } else {
        invocation.dismissSafely()
        val repository = c_2.j()
        // A scan that has already finished is left untouched.
        if (!repository.isFinished) {
            repository.isScanning = false
            repository.scanJob?.cancel()
        }
        c_2.h(fragment)?.let { analytics.NavigationHelper.navigateTo(it, R.id.action_SimilarScanningFragment_to_NotifyGuideFragment) }
    }
}
