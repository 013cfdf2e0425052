/*
 * Flips one clock setting per click: kind 0 toggles isClockPlaySound, and any other kind toggles
 * isClockShowDate. The new value comes from the stored preference, not the switch, and is shown on
 * item.switchMaterial before being saved. For example, a stored false makes both the switch and
 * the preference true.
 */
package clock

import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockSettingItem
import settings.SettingsHolder

class ClockSettingClickListener(
    val item: ClockSettingItem,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                App.appContext
                val isSound = !SettingsHolder.prefs().isClockPlaySound

                item.switchMaterial.isChecked = isSound
                item.switchMaterial.isChecked
                SettingsHolder.prefs().isClockPlaySound = isSound
            }
            else -> {
                App.appContext
                val isDate = !SettingsHolder.prefs().isClockShowDate

                item.switchMaterial.isChecked = isDate
                item.switchMaterial.isChecked
                SettingsHolder.prefs().isClockShowDate = isDate
            }
        }
    }
}
