/*
 * Prepares data on the IO dispatcher and then opens the full cleaning screen. The job is joined
 * before navigating, so the screen opens only after prepareAlsaLorData returns. from_title is null
 * when binding or its toolbar is null.
 */
package app.clean.scan

import androidx.core.os.bundleOf
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment
import analytics.AnalyticsLogger
import analytics.navigateSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.navigateToAlsaLorCoroutine(fragment: AppCleanScannedFragment) {
    launch(Dispatchers.IO) { fragment.prepareAlsaLorData() }.join()
    c_2.h(fragment)?.navigateSafely(
        R.id.action_AppCleanScannedFragment_to_FullCleaningFragment,
        bundleOf("from_title" to fragment.binding?.toolbar?.title),
        12,
    )
    // The event is logged even when c_2.h(fragment) gives null and no navigation happens.
    AnalyticsLogger.logEvent("WA_CLEAN_PAGE")
}
