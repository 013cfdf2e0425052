/*
 * Logs DUP_INT_SHOWN when invoked with kind 0 or 1; kind 2, the value THIRD holds, logs nothing.
 */
package app.ui.similar

import analytics.AnalyticsLogger

class DupIntShownLogger(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> AnalyticsLogger.logEvent("DUP_INT_SHOWN")
        }
    }

    companion object {
        val FIRST = DupIntShownLogger(0)
        val SECOND = DupIntShownLogger(1)
        val THIRD = DupIntShownLogger(2)
    }
}
