/*
 * Exposes Dispatchers.Main as a static field that Java code can read.
 */
package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object MainThreadDispatcher {
    @JvmField
    val instance: MainCoroutineDispatcher = Dispatchers.Main
}
