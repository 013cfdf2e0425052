package com.jallavan.junkfiles.mireria.junk.dradavo.clock

import android.view.WindowManager
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsHolder

@RunWith(RobolectricTestRunner::class)
class ClockTest {
    /** J26: the clock keeps the screen on; its settings page switches the date line. */
    @Test
    fun clockKeepsScreenOnAndSettingsSwitchDate() {
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.action_NewHomeFragment_to_ClockFragment)
        assertTrue(AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ClockFragment })
        assertNotEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        activity.findViewById<android.view.View>(R.id.clock_more).performClick()
        assertTrue(AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ClockSettingFragment })
        val before = SettingsHolder.prefs().isClockShowDate
        val dateSwitch = activity.findViewById<ClockSettingItem>(R.id.clock_setting_show_date).switchMaterial
        dateSwitch.performClick()
        assertEquals(!before, SettingsHolder.prefs().isClockShowDate)
        assertEquals(!before, dateSwitch.isChecked)
    }
}
