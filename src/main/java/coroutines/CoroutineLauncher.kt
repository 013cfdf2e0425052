package coroutines

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    /**
     * Launches block (a suspend lambda of the scope) on scope. As with the compiled default
     * arguments of launch, mask bit 1 means "no context given" and bit 2 "default start".
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start],
            block as suspend CoroutineScope.() -> Unit
        )
    }

    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** The process-wide scope for work that outlives a screen or a service callback. */
    @JvmStatic
    fun getScope(): CoroutineScope = GlobalScope
}
