/*
 * Function object with two shared instances. Type 0 returns the result of n(true). Any other type
 * logs DEEP_INT_SHOWN and returns Unit.
 */
package app.dratelix

import analytics.AnalyticsLogger

class ResultAction(private val type: Int) : () -> Any? {

    companion object {
        val createDialog = ResultAction(0)
        val logShown = ResultAction(1)
    }

    override fun invoke(): Any? {
        return when (type) {
            0 -> com.google.android.gms.measurement.internal.a_2.n(true)
            else -> {
                AnalyticsLogger.logEvent("DEEP_INT_SHOWN")
                Unit
            }
        }
    }
}
