/*
 * Suspend function object that forwards its path, limit, the current value of flag and the
 * fragment's isMoreMode to updateProgress; flag is read at invocation, not at construction.
 */
package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ScanPathLambda(
    private val fragment: AlsaLorScanFragment,
    private val path: String,
    private val limit: Int,
    private val flag: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateProgress(path, limit, flag.element, fragment.isMoreMode)
    }
}
