/*
 * Refreshes the scan screen 400 ms after launch: the delay runs on the launching context, then
 * updateScanUi is called with the binding on the main dispatcher. DelayedScanCompleteTask keeps
 * the fragment and binding so the step can be launched as a coroutine block, and ignores the scope
 * it receives.
 */
package app.junk

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import databinding.FragmentJunkScanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ZenbeBexFragment.updateScanAfterDelay(model: FragmentJunkScanBinding) {
    delay(400L)
    withContext(Dispatchers.Main) {
        updateScanUi(model)
    }

}

/** The update as a coroutine block, launched by ZenbeBexFragment.goScanning. */
class DelayedScanCompleteTask(
    private val fragment: ZenbeBexFragment,
    private val model: FragmentJunkScanBinding,
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ZenbeBexFragment, model: FragmentJunkScanBinding, completion: kotlin.coroutines.Continuation<*>?) : this(fragment, model)

    override suspend fun invoke(scope: CoroutineScope) = fragment.updateScanAfterDelay(model)
}
