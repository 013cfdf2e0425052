/*
 * Refreshes the scan screen at once: updateScanUi runs with the binding on the main dispatcher,
 * with no delay before it, unlike the delayed scan tasks. ScanUpdateTask keeps the fragment and
 * binding so the step can be launched as a coroutine block, and ignores the scope it receives.
 */
package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import databinding.FragmentJunkScanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZenbeBexFragment.updateScanNow(model: FragmentJunkScanBinding) {
    withContext(Dispatchers.Main) {
        updateScanUi(model)
    }

}

/** The update as a coroutine block, launched by ZenbeBexFragment.goScanning. */
class ScanUpdateTask(
    private val fragment: ZenbeBexFragment,
    private val model: FragmentJunkScanBinding,
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ZenbeBexFragment, model: FragmentJunkScanBinding, completion: kotlin.coroutines.Continuation<*>?) : this(fragment, model)

    override suspend fun invoke(scope: CoroutineScope) = fragment.updateScanNow(model)
}
