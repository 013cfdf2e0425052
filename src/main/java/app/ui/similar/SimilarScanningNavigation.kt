/*
 * similarShowTime is written only after awaitShown returns, so the stored time reflects that wait.
 */
package app.ui.similar

import analytics.CacheTimeChecks
import analytics.NavigationHelper
import app.dialogs.BackDialogFragment

/**
 * Waits for the back dialog, stores the scan finish time and opens the similar-photo results.
 */
class SimilarScanningNavigation(private val fragment: com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarScanningFragment) {

    suspend fun navigate() {
        // Throws ClassCastException if backCallback.value is not a BackDialogFragment.
        val coll = fragment.backCallback.value as BackDialogFragment
        coll.awaitShown()
        CacheTimeChecks.prefs.similarShowTime = System.currentTimeMillis()
        val navController = com.bumptech.glide.c_2.h(fragment)
        // If no controller comes back, the time is still saved but no navigation happens.
        navController?.let {
            NavigationHelper.navigateSafe(it,
                com.jallavan.junkfiles.mireria.junk.dradavo.R.id.action_SimilarScanningFragment_to_SimilarInfoFragment)
        }
    }
}
