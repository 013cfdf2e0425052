/*
 * Chooses what happens when the result screen's wait ends, based on f.actionType.
 */
package resultactions

import analytics.AnalyticsLogger
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ResultTimeoutCoroutine(private val f: ResultFragment) : suspend (CoroutineScope) -> Unit {
    constructor(f: ResultFragment, completion: Continuation<*>?) : this(f)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (f.actionType) {
            // For these action types, both analytics events are logged before suspending in
            // awaitTimeout. Every other type hides the card view instead, and nothing is logged.
            2, 3, 5, 6, 9, ResultFragment.DEFAULT_KIND -> {
                AnalyticsLogger.logEvent("NAT_TIMEOK")
                AnalyticsLogger.logEvent("AD_CHANCE")
                f.awaitTimeout()
            }

            else -> f.binding?.cardView?.visibility = View.GONE
        }
    }
}
