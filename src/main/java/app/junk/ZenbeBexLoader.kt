package app.junk

import app.zenbebex.CacheBuildCoroutine
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class ZenbeBexLoader(
    private val sourceRef: Ref.ObjectRef<Any?>,
    private val fragment: ZenbeBexFragment,
) {
    suspend fun load() {
        val viewModel = fragment.getViewModel()
        // The source is handed back through the shared ref because load returns nothing.
        sourceRef.element = coroutineScope { CacheBuildCoroutine(viewModel).source }
    }
}
