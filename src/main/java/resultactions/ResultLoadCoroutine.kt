package resultactions

import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import kotlinx.coroutines.coroutineScope
import app.zenbebex.CacheBuildCoroutine

class ResultLoadCoroutine(private val f: ResultFragment) {
    suspend fun run() {
        val cacheModel = f.viewModel
        // Returns only after the block and any coroutines it starts finish; failures reach the
        // caller.
        coroutineScope { CacheBuildCoroutine(cacheModel).run() }
    }
}
