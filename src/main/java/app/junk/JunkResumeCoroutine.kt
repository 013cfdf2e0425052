/*
 * Suspends on PrefStore.load() and returns its result unchanged.
 */
package app.junk

import kotlinx.coroutines.CoroutineScope

class JunkResumeCoroutine : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return PrefStore.load()
    }
}
