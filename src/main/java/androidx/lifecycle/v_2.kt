package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launchWhenResumed body of the app's lifecycle scopes (R8 placed it here): runs block once
 * the scope's lifecycle is resumed.
 */
class v_2(
    private val scope: LifecycleCoroutineScope,
    private val block: Any,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        scope.launchWhenResumed(block as suspend CoroutineScope.() -> Unit).join()
    }
}
