/*
 * Builds a new dialog on each call. Types 0 to 4 give a QuitDialog with a per-type icon, and any
 * other type gives a NotificationPermissionDialog wired to the shared DismissDialogAction. The
 * companion keeps one factory per type.
 */
package adapters

import app.dialogs.NotificationPermissionDialog
import app.dialogs.QuitDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.R

class HomeCardFactory(val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> QuitDialog().apply { iconRes = R.drawable.ic_home_large_files }
            1 -> QuitDialog().apply { iconRes = R.drawable.ic_home_battery_saver }
            2 -> QuitDialog().apply { iconRes = R.drawable.ic_home_full_clean }
            3 -> QuitDialog().apply { iconRes = R.drawable.ic_home_junk_clean }
            // Types 3 and 4 set the same icon, so they produce identical dialogs.
            4 -> QuitDialog().apply { iconRes = R.drawable.ic_home_junk_clean }
            else -> NotificationPermissionDialog().apply { callback = DismissDialogAction.instance }
        }
    }

    companion object {
        val cardLargeFiles = HomeCardFactory(0)
        val cardBatterySaver = HomeCardFactory(1)
        val cardAlsaLor = HomeCardFactory(2)
        val cardMireRia = HomeCardFactory(3)
        val cardMireRiaAlt = HomeCardFactory(4)
        val cardDialog = HomeCardFactory(5)
    }
}
