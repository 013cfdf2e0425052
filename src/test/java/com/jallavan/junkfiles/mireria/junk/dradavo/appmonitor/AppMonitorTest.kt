package com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppMonitorTest {
    /** J22: with usage access the monitor scan opens the apps tab listing the installed launcher apps. */
    @Test
    fun scanListsInstalledApps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val info = PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes"; nonLocalizedLabel = "Pocket Notes" }
        }
        shadowOf(app.packageManager).installPackage(info)
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.example.notes", "com.example.notes.Main"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("com.example.notes", "com.example.notes.Main"),
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = AppLauncher.launch()
        val nav = AppLauncher.navController(activity)
        nav.navigate(R.id.AppMonitorScanFragment)
        assertTrue(AppLauncher.runUntil { nav.currentDestination?.id == R.id.AppMonitorFragment })
        assertTrue(AppLauncher.runUntil { AppLauncher.visibleTexts(activity.window.decorView).contains("Pocket Notes") })
    }
}
