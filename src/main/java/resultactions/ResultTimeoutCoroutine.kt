package resultactions

import analytics.AnalyticsLogger
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment

class ResultTimeoutCoroutine(private val f: ResultFragment) {
    suspend fun run() {
        when (f.actionType) {
            // These kinds log two events and wait for the timeout.
            2, 3, 5, 6, 9, ResultFragment.DEFAULT_KIND -> {
                AnalyticsLogger.logEvent("NAT_TIMEOK")
                AnalyticsLogger.logEvent("AD_CHANCE")
                f.awaitTimeout()
            }

            else -> f.binding?.cardView?.visibility = View.GONE
        }
    }
}
