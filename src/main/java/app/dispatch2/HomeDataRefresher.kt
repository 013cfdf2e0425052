/*
 * Builds a CleanupBlock from c_2.k(), the fragment's cleanupTask and null, then runs it as a
 * coroutine block on Dispatchers.Main, suspending the caller until it returns.
 */
package app.dispatch2

import app.core.CleanupBlock
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeDataRefresher(
    private val fragment: NewHomeFragment,
) {
    suspend fun load() {
        val a = CleanupBlock(
            com.bumptech.glide.c_2.k(),
            (fragment.cleanupTask),
            null
        )
        withContext(Dispatchers.Main, a as suspend CoroutineScope.() -> Any?)
    }
}
