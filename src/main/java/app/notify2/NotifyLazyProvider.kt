/*
 * A Function0 whose type chooses the result. Type 0 returns a FragmentBackCallback built with 12
 * and the fragment. Any other type opens the notification settings as a side effect and returns
 * Unit.
 */
package app.notify2

import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import app.mireria.scan.FragmentBackCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment

class NotifyLazyProvider(
    private val fragment: NotifyFragment,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> FragmentBackCallback(12, fragment)
            else -> {
                fragment.activity?.let {
                    // The same steps as click types 0 and 1 in NotifyClickListener; they are all
                    // skipped when the fragment has no activity.
                    fragment.waitingForSettings = true
                    AnalyticsLogger.logEvent("NC_NOTI_GO_CLK")
                    FileSizeFormatter.openNotificationSettings(it)
                }
                Unit
            }
        }
    }

}
