/*
 * Checks the battery info flow under Robolectric. A sticky ACTION_BATTERY_CHANGED broadcast and
 * BatteryManager shadow properties set the battery state that the screens read. The test then
 * navigates from home to the device-info scan and waits until DeviceInfoFragment is current. It
 * checks the gauge level, the AC text and each titled row against the broadcast's extras. Further
 * sticky broadcasts show the gauge following level changes, and the test finally waits for the
 * current chart to hold a sample before checking its range.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.device

import android.content.Intent
import android.os.BatteryManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.BatteryOptView
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.ElectricCurrentRunningView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    /** Home's battery action runs the battery scan, then the info page shows the battery's state, each value in its row. */
    @Test
    fun batteryScanShowsLevelPlugVoltageAndTechnology() {
        ApplicationProvider.getApplicationContext<App>().sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
        )
        val batteryManager = ApplicationProvider.getApplicationContext<App>().getSystemService(BatteryManager::class.java)
        // Capacity is set to the same 57, so both sources agree with the level check.
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        // BATTERY_PROPERTY_CURRENT_NOW is in microamperes, so -50_000 is a 50 mA discharge, which
        // is the bound checked at the end.
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -50_000)
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_DeviceInfoScanFragment)
        // Polls until the scan hands over to DeviceInfoFragment. The assertion fails if that does
        // not happen within the limit of 30.
        assertTrue(AppLauncher.runUntil(30) { AppLauncher.currentScreen(activity) is DeviceInfoFragment })
        assertEquals(57, activity.findViewById<BatteryOptView>(R.id.bat_opt_view).level)
        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        // The AC string must appear because EXTRA_PLUGGED is BATTERY_PLUGGED_AC. The message
        // prints every visible text to help diagnose a failure.
        assertTrue("AC in $texts", texts.contains(activity.getString(R.string.ac)))
        // Each value in the row of its title.
        for ((row, expected) in listOf(
            R.id.battery_charge_status_view to listOf(activity.getString(R.string.battery_voltage), "4123mV"),
            R.id.battery_health_status_view to listOf(activity.getString(R.string.battery_health), activity.getString(R.string.battery_health_good)),
            R.id.battery_type_view to listOf(activity.getString(R.string.battery_type), "Li-ion"))) {
            // A row's visible texts must be exactly its title and then its value, in that order.
            // For example, the voltage row must read the title and "4123mV".
            assertEquals(expected, AppLauncher.visibleTexts(activity.findViewById<DeviceInfoItem1>(row)))
        }
        // Full, then unplugged down to 80: the gauge shows its fill again.
        for (level in listOf(100, 80)) {
            // Each new sticky broadcast replaces the previous one and carries only level and
            // scale.
            ApplicationProvider.getApplicationContext<App>().sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))
            // Lets the main looper deliver the broadcast before the next one is sent.
            AppLauncher.idle(100)
        }
        val gauge = activity.findViewById<BatteryOptView>(R.id.bat_opt_view)
        // After the full level, 80 must bring the progress bar back to VISIBLE, with the level
        // following the latest broadcast.
        assertEquals(listOf(80, View.VISIBLE), listOf(gauge.level, gauge.findViewById<View>(R.id.progress_bar_battery).visibility))
        // The current chart's range reaches down to a small discharge current (-50 mA).
        val chart = activity.findViewById<ElectricCurrentRunningView>(R.id.ele_cur_running)
        // The chart must hold at least one sample before its currentValue means anything.
        assertTrue(AppLauncher.runUntil(5) { chart.eleQueue.isNotEmpty() })
        // With the -50 mA reading, the chart's lower bound must be -50 or below.
        assertTrue("lower bound ${chart.currentValue}", chart.currentValue <= -50)
    }
}
