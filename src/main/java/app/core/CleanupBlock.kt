package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run as a suspend block on Main: delivers the current junk result of appCore to callback.
 */
class CleanupBlock(
    private val appCore: AppCore,
    private val callback: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Any? {

    constructor(appCore: AppCore, callback: (Any?) -> Unit, continuation: Continuation<*>?) :
        this(appCore, callback)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        appCore.updateHome(callback)
        return Unit
    }
}
