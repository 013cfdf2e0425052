package app.notify

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

internal suspend fun preloadData() {
    val set = NotifyBoxBuilder.socialAppPackages
    // Package data collection runs on IO, off the caller's thread.
    kotlinx.coroutines.withContext(Dispatchers.IO) {
        collectPackageData()
    }
}

/**
 * Fills the CollectNotifyApp table with the social app packages while it is still empty; the
 * CollectNotifyAppSeeder lambda holds that body.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun collectPackageData() {
    coroutineScope(CollectNotifyAppSeeder(2, null) as suspend CoroutineScope.() -> Unit)
}

/** The class form CollectCoroutine launches on the IO dispatcher when the collector service starts. */
class PreloadDataCoroutine(
    arity: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = preloadData()
}
