package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    /** For disk and database work. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
