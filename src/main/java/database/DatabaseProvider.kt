/*
 * Gives each provider a CacheManager built on one shared CacheHolder, which is created lazily
 * under CacheHolder.lock. The first provider to find no holder checks the primary cache, then the
 * fallback one. It stores whichever qualifies, or no store when neither does, and later providers
 * reuse that holder.
 */
package database

import android.content.Context
import compat.ColorCompat
import java.util.concurrent.Executor
import cache.CacheHolder
import cache.CacheManager
import cache.CacheStore
import cache.CacheVersion
import cache.FallbackCache
import cache.FallbackProbe
import cache.PrimaryCache
import cache.PrimaryProbe
import settings.UserSettings

class DatabaseProvider(context: Context) {
    var listener: UserSettings? = null
    /**
     * This object is passed in while cacheStore and executor are still unset, since properties
     * initialize in declaration order.
     */
    val callback = DatabaseCallback(this)

    val cacheStore: CacheManager = run {
        // Create the shared holder once: use the primary store when supported, else the fallback one
        if (CacheHolder.instance == null) {
            val lock = CacheHolder.lock
            lock.lock()
            try {
                // Checked again under the lock so that two threads passing the outer check still
                // create only one holder.
                if (CacheHolder.instance == null) {
                    var store: CacheStore? = null
                    val primary: PrimaryCache? = try {
                        val version = PrimaryProbe.version()
                        // A probe qualifies only with a non-null version whose level is not 1 and
                        // not above the current level: e.g. level 3 against current 5 passes,
                        // level 6 against 5 fails.
                        if (version != null && version.level != 1 && CacheVersion.current.level >= version.level) {
                            val candidate = PrimaryCache(context)
                            if (candidate.isSupported()) candidate else null
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        // Any throw while probing or building counts as unsupported, so the
                        // fallback is tried next.
                        null
                    }
                    if (primary == null) {
                        try {
                            val version = FallbackProbe.version()
                            if (version != null && version.level != 1 && CacheVersion.current.level >= version.level) {
                                val fallback = FallbackCache(context)
                                if (fallback.isSupported()) {
                                    store = fallback
                                }
                            }
                        } catch (e: Throwable) {
                        }
                    } else {
                        store = primary
                    }
                    // Set even when store stayed null, so the probes are not repeated once a
                    // holder exists.
                    CacheHolder.instance = CacheHolder(store)
                }
            } finally {
                lock.unlock()
            }
        }
        // Non-null here: either it existed before the outer check or the locked block assigned it.
        val cache = CacheHolder.instance!!
        CacheManager(context, cache)
    }

    val executor: Executor = ColorCompat.getMainExecutor(context)

}
