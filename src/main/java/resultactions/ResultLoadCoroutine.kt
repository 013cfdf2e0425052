/*
 * A suspend lambda for a launch call that builds the junk-size value from the fragment's view
 * model and posts it to junkSizeData.
 */
package resultactions

import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import kotlinx.coroutines.coroutineScope
import app.zenbebex.buildCache
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ResultLoadCoroutine(private val f: ResultFragment) : suspend (CoroutineScope) -> Unit {
    constructor(f: ResultFragment, completion: Continuation<*>?) : this(f)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val cacheModel = f.viewModel
        // buildCache runs inside a child scope, so run returns only after the value has been
        // computed and posted.
        coroutineScope { cacheModel.junkSizeData.postValue(buildCache(cacheModel)) }
    }
}
