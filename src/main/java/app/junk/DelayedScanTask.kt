/*
 * Refreshes the scan screen 200 ms after launch, the shortest of the delayed updates: the wait
 * runs on the launching context, then updateScanUi is called with the binding on the main
 * dispatcher. DelayedScanTask keeps the fragment and binding for a coroutine launch and ignores
 * its scope.
 */
package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import databinding.FragmentJunkScanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ZenbeBexFragment.updateScanAfterShortDelay(model: FragmentJunkScanBinding) {
    delay(200L)
    withContext(Dispatchers.Main) {
        updateScanUi(model)
    }

}

/** The update as a coroutine block, launched by ZenbeBexFragment.goScanning. */
class DelayedScanTask(
    private val fragment: ZenbeBexFragment,
    private val model: FragmentJunkScanBinding,
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ZenbeBexFragment, model: FragmentJunkScanBinding, completion: kotlin.coroutines.Continuation<*>?) : this(fragment, model)

    override suspend fun invoke(scope: CoroutineScope) = fragment.updateScanAfterShortDelay(model)
}
