package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import android.app.Activity
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsHolder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClockTest {
    /** J26: the clock keeps the screen on; its settings page switches the date line. */
    @Test
    fun clockKeepsScreenOnAndSettingsSwitchDate() {
        val activity = AppLauncher.launch()
        host(activity).navController.navigate(R.id.action_NewHomeFragment_to_ClockFragment)
        assertTrue(idleUntil(20) { current(activity) is ClockFragment })
        assertNotEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        activity.findViewById<android.view.View>(R.id.clock_more).performClick()
        assertTrue(idleUntil(20) { current(activity) is ClockSettingFragment })
        val before = SettingsHolder.prefs().isClockShowDate
        val dateSwitch = activity.findViewById<ClockSettingItem>(R.id.clock_setting_show_date).switchMaterial
        dateSwitch.performClick()
        assertEquals(!before, SettingsHolder.prefs().isClockShowDate)
        assertEquals(!before, dateSwitch.isChecked)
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
