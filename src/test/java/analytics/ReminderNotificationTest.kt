package analytics

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReminderNotificationTest {
    /**
     * 15 s after the app goes to the background the junk reminder is posted; in the background
     * the reminder task posts the large-files reminder; its tap routes through LoadingActivity to
     * the feature.
     */
    @Test
    fun reminderTapOpensFeature() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        AppLauncher.grantStorage()
        AppLauncher.launch()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        AppLauncher.controller!!.pause().stop()
        AppLauncher.idle(14_000)
        assertTrue(App.inBackground)
        assertNull(shadowOf(manager).getNotification(2005))
        assertTrue(AppLauncher.runUntil(5) { shadowOf(manager).getNotification(2005) != null })
        GuideNotificationTask(0).run()
        val reminder = shadowOf(manager).getNotification(2009)
        assertNotNull(reminder)
        val tap = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(LoadingActivity::class.java.name, tap.component!!.className)
        val controller = Robolectric.buildActivity(LoadingActivity::class.java, tap).setup()
        val loading = controller.get()
        var started: android.content.Intent? = null
        for (step in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The notification permission request covers the screen for a moment, then it resumes.
            if (loading.resumePending) controller.pause().resume()
            // The permission request starts the system's dialog (no component); the route starts the app's screen.
            started = (shadowOf(app).nextStartedActivity ?: shadowOf(loading).nextStartedActivity)?.takeIf { it.component != null }
            if (started != null) break
        }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        val ids = started.getIntArrayExtra("android-support-nav:controller:deepLinkIds")
        assertEquals(R.id.LargeFilesScanFragment, ids!!.last())
    }

    /** With storage access the junk reminder scans and shows the junk size it found (the wide big layout). */
    @Test
    fun junkReminderShowsSizeWithStorageAccess() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        AppLauncher.makeFile(AppLauncher.grantStorage(), "Download/old.log", 4096)
        AppLauncher.launch()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        AppLauncher.controller!!.pause().stop()
        AppLauncher.idle(14_000)
        assertTrue(AppLauncher.runUntil(5) { shadowOf(manager).getNotification(2005) != null })
        assertEquals(R.layout.layout_notification_big_junk_hor, shadowOf(manager).getNotification(2005).bigContentView.layoutId)
    }
}
