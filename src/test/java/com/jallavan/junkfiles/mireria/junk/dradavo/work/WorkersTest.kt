/*
 * A Robolectric test of MonitorWork and CancelWork across four settings requests. At the start,
 * usage access is ignored, notifications are off and no notification listener is enabled. Each
 * section then triggers one screen's request, grants that access through a shadow or a secure
 * setting, and expects MainActivity to be started again. The returned helper drains the
 * started-activity queue, so each section only sees the starts that follow its own click.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.work

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.ComponentName
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.dialogs.UsagePermissionDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyCollectService
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyGuideFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.FirstOpenActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    /**
     * From each screen that sends the user to settings (listener access, notifications, usage
     * access, storage), MonitorWork brings the app back once the access is granted; when it is not
     * granted, CancelWork stops MonitorWork after 15 s.
     */
    @Test
    fun monitorWorkReturnsToAppWhenPermissionGranted() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // The usage-stats app-op starts as MODE_IGNORED, so usage access is denied until it is
        // granted further down.
        appOps.setMode("android:get_usage_stats", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = AppLauncher.launch()
        val nav = AppLauncher.navController(activity)
        fun screen() = AppLauncher.currentScreen(activity)!!
        // Each poll takes the next started activity, nulls included, into a list kept for this
        // call only. It returns true once MainActivity is among them.
        fun returned(): Boolean {
            val started = mutableListOf<String?>()
            return AppLauncher.runUntil(20) {
                started.add(shadowOf(app).nextStartedActivity?.component?.className); MainActivity::class.java.name in started
            }
        }
        // fl_btn opens the guide dialog. The wait of 500 lets it attach before its tv_view is
        // clicked.
        fun allowListenerAccess() {
            screen().requireView().findViewById<View>(R.id.fl_btn).performClick()
            AppLauncher.idle(500)
            (screen() as NotifyGuideFragment).guideDialog!!.requireView().findViewById<View>(R.id.tv_view).performClick()
        }
        val workManager = WorkManager.getInstance(app)
        // Returns the state of every work item tagged MonitorWork.
        val monitor = { workManager.getWorkInfosByTag("MonitorWork").get().map { it.state } }

        // Listener access, not granted. WorkManager times the 15 s delay on the wall clock: this waits for real.
        nav.navigate(R.id.NotifyGuideFragment)
        assertTrue(AppLauncher.runUntil(5) { screen() is NotifyGuideFragment })
        allowListenerAccess()
        // The wait of 200 is long because the 15-second delay runs on the real clock. The list
        // equality also requires exactly one tagged work item, and it must be cancelled.
        assertTrue(monitor().toString(), AppLauncher.runUntil(200) { monitor() == listOf(WorkInfo.State.CANCELLED) })

        // Listener access, granted.
        allowListenerAccess()
        // Listing the service's flattened component in enabled_notification_listeners grants
        // listener access.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotifyCollectService::class.java).flattenToString())
        assertTrue("listener access", returned())

        // Notifications, from the collected list's tip.
        nav.navigate(R.id.NotifyFragment)
        // The tip only needs to be shown. Notifications were switched off at the start.
        assertTrue(AppLauncher.runUntil(5) { screen().view?.findViewById<View>(R.id.rl_no_noti_per)?.isShown == true })
        screen().requireView().findViewById<View>(R.id.rl_no_noti_per).performClick()
        // Notifications are enabled only after the click, so the change comes after the request.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        assertTrue("notifications", returned())

        // Usage access, from the app monitor's request.
        nav.navigate(R.id.AppMonitorScanFragment)
        // A var that the polling lambda fills, so the dialog it finds can be used after the wait.
        var dialog: UsagePermissionDialog? = null
        assertTrue(AppLauncher.runUntil(10) {
            dialog = screen().parentFragmentManager.fragments.filterIsInstance<UsagePermissionDialog>().firstOrNull()
            dialog?.view != null
        })
        dialog!!.requireView().findViewById<View>(R.id.enable_btn).performClick()
        // MODE_ALLOWED grants usage access after the request was made.
        appOps.setMode("android:get_usage_stats", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        assertTrue("usage access", returned())

        // Storage, from the first-open guide.
        val firstOpen = Robolectric.buildActivity(FirstOpenActivity::class.java).setup().get()
        firstOpen.findViewById<View>(R.id.tv_allow).performClick()
        AppLauncher.grantAllFilesAccess()
        assertTrue("storage", returned())
    }
}
