/*
 * An argument-free callback that logs LAR_INT_SHOWN to analytics; the three shared companion
 * instances differ only in variant, and each variant logs that same event.
 */
package app.largefiles

import analytics.AnalyticsLogger

class ScanShownLogger(
    private val variant: Int,
) : () -> Unit {
    companion object {
        @JvmField
        val loggerZero: ScanShownLogger = ScanShownLogger(0)
        @JvmField
        val loggerOne: ScanShownLogger = ScanShownLogger(1)
        @JvmField
        val loggerTwo: ScanShownLogger = ScanShownLogger(2)
    }

    override fun invoke() {
        when (variant) {
            0 -> AnalyticsLogger.logEvent("LAR_INT_SHOWN")
            1 -> AnalyticsLogger.logEvent("LAR_INT_SHOWN")
            else -> AnalyticsLogger.logEvent("LAR_INT_SHOWN")
        }
    }
}
