/*
 * Callback for the scan mode dialog. Type 0 logs a deep scan event and calls navigateToScan with
 * true, and any other type logs a normal scan event and passes false.
 */
package app.safety

import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyPreparedFragment
import app.dialogs.SafetyChanceDialog
import analytics.AnalyticsLogger

internal class ScanModeLambda(private val fragment: SafetyPreparedFragment, private val type: Int) :
    Function1<SafetyChanceDialog, Unit> {
    override fun invoke(dialog: SafetyChanceDialog) {
        when (type) {
            0 -> {
                AnalyticsLogger.logEvent("VIRUS_DEEP_SCAN")
                SafetyPreparedFragment.navigateToScan(fragment, true)
            }
            else -> {
                AnalyticsLogger.logEvent("VIRUS_NOR_SCAN")
                SafetyPreparedFragment.navigateToScan(fragment, false)
            }
        }
    }
}
