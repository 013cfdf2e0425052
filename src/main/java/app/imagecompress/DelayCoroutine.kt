/*
 * Suspends the caller for the given milliseconds without blocking its thread.
 */
package app.imagecompress

suspend fun delayCoroutine(delay: Long) {
    kotlinx.coroutines.delay(delay)
}
