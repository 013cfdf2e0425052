/*
 * Handles the two buttons of PrivacyInfoDialog. Mode 0 logs VIRUS_NOTICE_AGREE and sets result to
 * 1. Any other mode logs VIRUS_NOTICE_DISAGREE and sets result to 3. Both then dismiss the dialog
 * if it is added, after setting the fields, so onDismiss sees the new values.
 */
package app.dialogs

import analytics.AnalyticsLogger
import android.view.View

class VirusNoticeClickListener(private val owner: PrivacyInfoDialog, private val mode: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                owner.agreed = true
                AnalyticsLogger.logEvent2("VIRUS_NOTICE_AGREE")
                owner.result = 1
                try {
                    if (owner.isAdded) {
                        owner.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // agreed is set true here as well, which only stops onDismiss from logging
                // VIRUS_NOTICE_RT; the choice itself travels in result.
                owner.agreed = true
                AnalyticsLogger.logEvent2("VIRUS_NOTICE_DISAGREE")
                owner.result = 3
                try {
                    if (owner.isAdded) {
                        owner.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
