/*
 * Suspend function object calling updateProgress with an empty path, a limit of 1000, flag's value
 * at call time and the fragment's isMoreMode.
 */
package app.alsalor

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class StartScanLambda(
    private val fragment: AlsaLorScanFragment,
    private val flag: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateProgress("", 1000, flag.element, fragment.isMoreMode)
    }
}
