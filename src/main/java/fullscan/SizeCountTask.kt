package fullscan

import app.alsalor.resetProgressFlag
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started with each count animation of the scanned size: a second later the next progress report
 * may animate the count again, from where this one ended.
 */
class SizeCountTask(
    private val fragment: AlsaLorScanFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.resetProgressFlag()
    }
}
