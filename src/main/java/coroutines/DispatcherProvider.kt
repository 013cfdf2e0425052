package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    /** For disk and database work. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO

    /** The name the notification screens use for [background]. */
    @JvmStatic
    val io: CoroutineDispatcher
        get() = background
}
