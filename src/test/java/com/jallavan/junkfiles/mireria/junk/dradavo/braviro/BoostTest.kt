package com.jallavan.junkfiles.mireria.junk.dradavo.braviro

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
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

@RunWith(RobolectricTestRunner::class)
class BoostTest {
    /** The boost scan lists the launcher apps by label, a row opens the app's stop page; optimizing runs the clean page, then the result. */
    @Test
    fun boostListsLauncherAppsThenCleansToResult() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val game = ComponentName("com.example.game", "com.example.game.MainActivity")
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = game.packageName
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = game.packageName; nonLocalizedLabel = "Space Game" }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // A preinstalled system app with a launcher entry is not offered for boosting.
        val system = ComponentName("com.example.system", "com.example.system.MainActivity")
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = system.packageName
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = system.packageName; flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(system)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            system, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Half of the device's memory (MemTotal, in kB) is available: the memory in use shows as 50%.
        val totalKb = java.io.File("/proc/meminfo").readLines()[0].split(Regex("\\s+"))[1].toLong()
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java))
            .setMemoryInfo(android.app.ActivityManager.MemoryInfo().apply { availMem = totalKb * 1024 / 2 })
        val activity = AppLauncher.launch()
        AppLauncher.navController(activity).navigate(R.id.BraviRoScanFragment)
        assertTrue("at " + AppLauncher.currentScreen(activity), AppLauncher.runUntil(30) { AppLauncher.currentScreen(activity) is BoostScannedFragment })
        val listed = (AppLauncher.currentScreen(activity) as BoostScannedFragment).appList!!.map { (it as BoostItem).path }
        assertEquals(listOf("com.example.game"), listed)
        val ram = activity.findViewById<android.widget.TextView>(R.id.tv_ram)
        AppLauncher.runUntil(5) { ram.text.toString() == "50%" }
        assertEquals("50%", ram.text.toString())
        // The row shows the app's label; a tap opens the app's settings page, where it can be stopped.
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_scanned)
        assertEquals(listOf("Space Game"), AppLauncher.visibleTexts(list))
        list.getChildAt(0).performClick()
        val stopPage = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, stopPage.action)
        assertEquals("package:com.example.game", stopPage.dataString)

        activity.findViewById<android.view.View>(R.id.opt_btn).performClick()
        // The clean page's waits run on the coroutines' real-time clock: give them real seconds.
        assertTrue("at " + AppLauncher.currentScreen(activity), AppLauncher.runUntil(100) { AppLauncher.currentScreen(activity) is ResultFragment })
    }
}
