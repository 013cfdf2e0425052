package app.speedtest

import android.content.Intent
import android.view.View
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment

// kind 0 opens the Wi-Fi settings, any other kind shows the start dialog
class SpeedTestClickListener(val fragment: SpeedTestFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Set before the settings screen starts, so the flag is already true when this
                // fragment is paused.
                fragment.wifiSettingsOpened = true
                fragment.startActivity(Intent("android.settings.WIFI_SETTINGS"))
            }
            else -> fragment.let { it.startDialog.showSafely(it.parentFragmentManager) }
        }
    }
}
