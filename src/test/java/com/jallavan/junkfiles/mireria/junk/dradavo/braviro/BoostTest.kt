package com.jallavan.junkfiles.mireria.junk.dradavo.braviro

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.braviro.BoostItem
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BoostTest {
    /** J25: the boost scan lists the launcher apps; optimizing runs the clean page, then the result. */
    @Test
    fun boostListsLauncherAppsThenCleansToResult() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val game = ComponentName("com.example.game", "com.example.game.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = AppLauncher.launch()
        host(activity).navController.navigate(R.id.BraviRoScanFragment)
        assertTrue("at " + current(activity), idleUntil { current(activity) is BoostScannedFragment })
        val listed = (current(activity) as BoostScannedFragment).appList!!.map { (it as BoostItem).path }
        assertEquals(listOf("com.example.game"), listed)

        activity.findViewById<android.view.View>(R.id.opt_btn).performClick()
        // The clean page's waits run on the coroutines' real-time clock: give them real seconds.
        assertTrue("at " + current(activity), idleUntil(1000) { current(activity) is ResultFragment })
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
