/*
 * Runs buildCache on the fragment's viewModel and stores the result in the shared sourceRef, so
 * code holding the same Ref can read it once load returns.
 */
package app.junk

import app.zenbebex.buildCache
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class ZenbeBexLoader(
    private val sourceRef: Ref.ObjectRef<Map<*, *>?>,
    private val fragment: ZenbeBexFragment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    suspend fun load() {
        val viewModel = fragment.viewModel
        // coroutineScope returns only after every coroutine started inside it finishes.
        sourceRef.element = coroutineScope { buildCache(viewModel) }
    }
}
