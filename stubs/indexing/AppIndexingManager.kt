// Stand-in for Facebook codeless app indexing (not served here): indexing stays off.
package indexing

import java.util.concurrent.atomic.AtomicBoolean

object AppIndexingManager {
    interface ViewIndexer {
        fun schedule()
    }

    @JvmField
    val appIndexingEnabled = AtomicBoolean(false)

    @JvmField
    var cachedSessionId: String? = null

    @JvmField
    var viewIndexer: ViewIndexer? = null

    @JvmField
    var isCheckingSession = false

    @JvmStatic
    fun deviceSessionId(): String? = cachedSessionId
}
