package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.app.Notification
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import android.content.ComponentName
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsHolder

@RunWith(RobolectricTestRunner::class)
class NotifyCollectTest {
    /** J29: with collecting on, a notification posted by another app is stored in the Notify table and listed by the notification cleaner. */
    @Test
    fun postedNotificationIsStored() {
        val app = ApplicationProvider.getApplicationContext<App>()
        SettingsHolder.getPrefs().setNotifyCollectEnable2(true)
        val service = Robolectric.buildService(NotifyCollectService::class.java).create().get()
        val notification = Notification.Builder(app, "shop").setContentTitle("Sale").setContentText("Half price").build()
        service.onNotificationPosted(StatusBarNotification("com.example.shop", "com.example.shop", 7, null, 10123, 0,
            notification, Process.myUserHandle(), null, 1234L))
        var rows = emptyList<String>()
        for (step in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            App.getDatabase().openHelper.readableDatabase.query("SELECT packageName, title, content FROM Notify").use { c ->
                rows = (0 until c.count).map { c.moveToPosition(it); c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) }
            }
            if (rows.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(listOf("com.example.shop|Sale|Half price"), rows)
        // The notification cleaner's list shows the stored notification.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotifyCollectService::class.java).flattenToString())
        val activity = AppLauncher.launch() as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.action_NewHomeFragment_to_NotifyFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val texts = AppLauncher.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("Half price"))
    }
}
