/*
 * Stores each CacheStats it receives in ViewFinder.cacheStats, replacing the previous value.
 */
package app.zenbebex

import cache.CacheStats
import views.ViewFinder

object CacheStatsSetter : (CacheStats) -> Unit {

    override fun invoke(cacheStats: CacheStats) {
        ViewFinder.cacheStats = cacheStats
    }
}
