/*
 * Gets an object from com.bumptech.glide.c_2.k() and passes the fragment's cleanupTask to its
 * updateHome on the main thread.
 */
package app.dispatch2

import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun homeDataLoadCoroutine(fragment: NewHomeFragment) {
    try {
        val repository = com.bumptech.glide.c_2.k()
        withContext(Dispatchers.Main) {
            repository.updateHome(fragment.cleanupTask)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
