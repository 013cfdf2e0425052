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
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ClockTest {
    /** Home's clock shows the guide once; the clock keeps the screen on; its settings page switches the date line; back, the clock shows the current second. */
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

        val clock = AppLauncher.currentScreen(activity)
        activity.findViewById<android.view.View>(R.id.clock_more).performClick()
        assertTrue(AppLauncher.runUntil(2) { AppLauncher.currentScreen(activity) is ClockSettingFragment })
        val before = SettingsHolder.prefs().isClockShowDate
        val dateSwitch = activity.findViewById<ClockSettingItem>(R.id.clock_setting_show_date).switchMaterial
        dateSwitch.performClick()
        assertEquals(!before, SettingsHolder.prefs().isClockShowDate)
        assertEquals(!before, dateSwitch.isChecked)
        // Real time passes (Calendar reads the wall clock, not the looper's); back on the same clock
        // instance, its new view is seeded with the current second, not the instance's first one.
        Thread.sleep(2000)
        AppLauncher.navController(activity).popBackStack()
        // Runs the pop alone: the ticks the clock's Timer queued on the main looper stay unrun.
        AppLauncher.navHost(activity).childFragmentManager.executePendingTransactions()
        assertTrue(AppLauncher.currentScreen(activity) === clock)
        val shown = activity.findViewById<FlipLayout>(R.id.bit_flip_pop_sec).value
        val now = Calendar.getInstance().get(Calendar.SECOND)
        assertTrue("shows second $shown, now $now", (now - shown + 60) % 60 <= 1)
    }
}
