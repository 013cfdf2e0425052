package com.jallavan.junkfiles.mireria.junk.dradavo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.navigation.y_2
import app.speedtest2.SpeedTestHolder
import app.view.binding.MainScreenBinding
import battery.ChargingStatus
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.BatteryOptView

/**
 * Keeps the battery info page current while its view exists: the page registers it for
 * ACTION_BATTERY_CHANGED and the power connected/disconnected actions, and hands it the
 * (binding, page) pair as [holder].
 */
class PowerBatteryReceiver : BroadcastReceiver() {
    /** primary: the page's MainScreenBinding; secondary: the DeviceInfoFragment. */
    var holder: SpeedTestHolder? = null

    override fun onReceive(context: Context, intent: Intent) {
        val pair = holder ?: return
        val binding = pair.primary as? MainScreenBinding ?: return
        val fragment = pair.secondary as? DeviceInfoFragment ?: return
        // A broadcast that arrives after the view is gone (or for an older view) changes nothing.
        if (fragment.binding !== binding) {
            return
        }
        val batteryOptView = (binding.flContent as y_2).c as BatteryOptView
        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                // The level as a percentage of the scale, e.g. level 45 of scale 100 gives 45.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                if (level >= 0 && scale > 0) {
                    batteryOptView.level = level * 100 / scale
                }
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                batteryOptView.chargingStatus = chargingStatusOf(status)
                fragment.updateVoltage()
                fragment.updateTemperature()
            }
            Intent.ACTION_POWER_CONNECTED -> batteryOptView.chargingStatus = ChargingStatus.CHARGING
            Intent.ACTION_POWER_DISCONNECTED -> batteryOptView.chargingStatus = ChargingStatus.NOT_CHARGING
        }
        // The time estimate and the power-source footer follow the charging state.
        DeviceInfoFragment.updateBatteryInfo(binding)
    }

    /** As the page shows it: charging or full counts as charging, anything else as not. */
    private fun chargingStatusOf(status: Int): ChargingStatus =
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            ChargingStatus.CHARGING
        } else {
            ChargingStatus.NOT_CHARGING
        }
}
