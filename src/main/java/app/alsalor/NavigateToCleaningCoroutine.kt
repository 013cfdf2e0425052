package app.alsalor

import analytics.navigateSafely
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bundles.SafetyRepositoryHolder

/**
 * The data is loaded on the IO dispatcher, and join waits for it, so navigation starts only after
 * loadAlsaLorData returns.
 */
suspend fun CoroutineScope.navigateToCleaning(fragment: AlsaLorScanFragment) {
    launch(Dispatchers.IO) {
        fragment.loadAlsaLorData()
    }.join()
    // When this lookup returns null, no navigation happens. The title may be null if binding is
    // already gone.
    com.bumptech.glide.c_2.h(fragment)?.navigateSafely(
        R.id.action_AlsaLorScanFragment_to_FullCleaningFragment,
        SafetyRepositoryHolder.bundleOf(
            Pair("from_type", 4),
            Pair("from_title", fragment.binding?.toolbar?.title)
        )
    )
}
