package fullscan

import app.alsalor.ScanPageCoroutine
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows again the results a finished scan left in the view model (the screen's view was rebuilt,
 * such as on the way back from a detail screen): the rows are laid out ticked, then the results
 * of the current mode replace the page.
 */
class StartScanTask(
    private val fragment: AlsaLorScanFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        ScanPageCoroutine(fragment, binding, revealAll = true)
        fragment.updateProgress("", 1000, true, fragment.isMoreMode)
        fragment.showResult()
    }
}
