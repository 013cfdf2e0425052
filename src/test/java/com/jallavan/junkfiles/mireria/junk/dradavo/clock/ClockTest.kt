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
    /** Home's clock shows the guide once; the clock keeps the screen on; its settings page switches the date line. */
    @Test
    fun clockKeepsScreenOnAndSettingsSwitchDate() {
        val activity = AppLauncher.launch()
        // The first tap on home's clock shows the guide; "try now" opens the clock.
        activity.findViewById<android.view.View>(R.id.iv_clock).performClick()
        assertTrue(AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ClockGuideFragment })
        activity.findViewById<android.view.View>(R.id.clock_guide_try_now).performClick()
        assertTrue(AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ClockFragment })
        // Back home, the next tap opens the clock without the guide.
        AppLauncher.navController(activity).popBackStack(R.id.MainFragment, false)
        AppLauncher.idle(500)
        // Left, the clock lets the screen sleep again.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.findViewById<android.view.View>(R.id.iv_clock).performClick()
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
