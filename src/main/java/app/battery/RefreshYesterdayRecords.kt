/*
 * A coroutine body for the yesterday battery page: each run waits in the fragment's loadChart
 * until it returns.
 */
package app.battery

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads yesterday's battery records and draws them (BatteryYesterdayFragment.loadChart). */
class RefreshYesterdayRecords(val fragment: BatteryYesterdayFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Accepts a continuation slot but keeps only the fragment.
     */
    constructor(fragment: BatteryYesterdayFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.loadChart()
}
