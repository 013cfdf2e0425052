package com.jallavan.junkfiles.mireria.junk.dradavo.device

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.BatteryOptView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    /** J23: home's battery action runs the battery scan, then the info page shows the battery's state. */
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
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        val activity = AppLauncher.launch()
        host(activity).navController.navigate(R.id.action_NewHomeFragment_to_DeviceInfoScanFragment)
        assertTrue(idleUntil { current(activity) is DeviceInfoFragment })
        assertEquals(57, activity.findViewById<BatteryOptView>(R.id.bat_opt_view).level)
        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        for (expected in listOf("4123mV", "Li-ion", activity.getString(R.string.ac))) {
            assertTrue("$expected in $texts", texts.contains(expected))
        }
    }
}

private fun host(a: Activity) = (a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
private fun current(a: Activity) = host(a).childFragmentManager.primaryNavigationFragment

/** Runs the main looper in 100 ms steps (letting background threads work meanwhile) until cond holds. */
private fun idleUntil(steps: Int = 300, cond: () -> Boolean): Boolean {
    repeat(steps) {
        if (cond()) return true
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    return cond()
}
