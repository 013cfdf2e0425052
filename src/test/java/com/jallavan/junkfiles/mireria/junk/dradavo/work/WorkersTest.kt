package com.jallavan.junkfiles.mireria.junk.dradavo.work

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.ComponentName
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.bumptech.glide.d_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyCollectService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    /**
     * J33: for each permission the app sends the user to settings for (storage, notifications,
     * listener access, usage access), MonitorWork brings the app back once it is granted; when it
     * is not granted, CancelWork stops MonitorWork after 15 s.
     */
    @Test
    fun monitorWorkReturnsToAppWhenPermissionGranted() {
        ShadowEnvironment.addExternalDir("emulated/0")
        val app = ApplicationProvider.getApplicationContext<App>()
        val workManager = WorkManager.getInstance(app)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode("android:get_usage_stats", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        d_2.scheduleWorkers(10055, MainActivity::class.java)
        // WorkManager times the 15 s delay on the wall clock: this waits for real.
        val monitor = { workManager.getWorkInfosByTag("MonitorWork").get().map { it.state } }
        assertTrue(monitor().toString(), AppLauncher.runUntil(200) { monitor() == listOf(WorkInfo.State.CANCELLED) })
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosByTag("CancelWork").get().single().state)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val grants = mapOf<Int, () -> Unit>(
            10053 to { shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE") },
            10054 to { shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true) },
            10055 to {
                Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
                    ComponentName(app, NotifyCollectService::class.java).flattenToString())
            },
            10056 to { appOps.setMode("android:get_usage_stats", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED) })
        for ((state, grant) in grants) {
            d_2.scheduleWorkers(state, MainActivity::class.java)
            grant()
            var started: android.content.Intent? = null
            AppLauncher.runUntil(20) { started = shadowOf(app).nextStartedActivity; started != null }
            assertEquals("state $state", MainActivity::class.java.name, started?.component?.className)
        }
    }
}
