/*
 * Robolectric tests of notification collection. The first test covers the UI path from the home
 * card through the guide and the listener-access setting to the apps screen, then feeds
 * StatusBarNotifications to a directly built NotifyCollectService. Results are read three ways:
 * the Notify table through raw SQL, the service's active notifications, and the text of
 * notification 1002 rendered from its RemoteViews. The Chat switch is flipped before the service
 * is created, and counts are measured relative to rows already stored before the first post.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.provider.Settings
import android.text.SpannableString
import android.text.style.StyleSpan
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.AppLauncher
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView2
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.app.NotifyAppsFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifyCollectTest {
    /**
     * Home card → guide → View → listener access granted → the apps screen, whose switches
     * choose what the service collects; collected notifications are stored, cancelled and counted
     * in notification 1002, and the count follows a clear.
     */
    @Test
    fun postedNotificationIsStored() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Each fake app gets a labelled package and an activity with a MAIN/LAUNCHER filter, so it
        // resolves like an installed launcher app.
        for ((pkg, label) in listOf("com.example.shop" to "Shop", "com.example.chat" to "Chat")) {
            val info = PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            }
            shadowOf(app.packageManager).installPackage(info)
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
            shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"),
                android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val activity = AppLauncher.launch()
        activity.findViewById<HomeItemView2>(R.id.item_notify).binding.root.performClick()
        assertTrue(AppLauncher.runUntil(5) { AppLauncher.currentScreen(activity) is NotifyGuideFragment })
        val guide = AppLauncher.currentScreen(activity) as NotifyGuideFragment
        val button = activity.findViewById<View>(R.id.fl_btn)
        // The button must be laid out and show text, so the tap below lands on a visible control.
        assertTrue(button.height > 0 && AppLauncher.visibleTexts(button).isNotEmpty())
        button.performClick()
        AppLauncher.idle(500)
        guide.guideDialog!!.requireView().findViewById<View>(R.id.tv_view).performClick()
        // The settings screen covers the app; the user grants listener access there.
        AppLauncher.controller!!.pause()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotifyCollectService::class.java).flattenToString())
        // nextStartedActivity returns one started activity per call, so every class name is
        // collected. The wait ends once MainActivity appears, meaning the app brought itself back
        // after access was granted.
        val back = mutableListOf<String?>()
        assertTrue(AppLauncher.runUntil(20) {
            back.add(shadowOf(app).nextStartedActivity?.component?.className); MainActivity::class.java.name in back
        })
        AppLauncher.controller!!.resume()
        // The wait lasts until the apps screen shows the Chat label, which means the package list
        // has loaded.
        assertTrue(AppLauncher.runUntil(10) {
            AppLauncher.currentScreen(activity) is NotifyAppsFragment && "Chat" in AppLauncher.visibleTexts(activity.window.decorView)
        })
        // Switch Chat off: its notifications are left alone.
        val list = AppLauncher.currentScreen(activity)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val chatRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.app_name_tv)?.text == "Chat" }
        val chatSwitch = chatRow.findViewById<Switch>(R.id.switch_btn)
        assertTrue(chatSwitch.isChecked && chatSwitch.height > 0)
        // The switch is marked as pressed around the click, as a real touch would leave it.
        chatSwitch.isPressed = true
        chatSwitch.performClick()
        chatSwitch.isPressed = false

        // The service is created only after the switch change and then connected by hand.
        // collectedPackages is then polled until it holds the chat package.
        val service = Robolectric.buildService(NotifyCollectService::class.java).create().get()
        service.onListenerConnected()
        assertTrue(AppLauncher.runUntil(10) { "com.example.chat" in service.collectedPackages })
        val manager = app.getSystemService(NotificationManager::class.java)
        // post builds a notification and registers it as active on the shadow service so that it
        // can be cancelled. It then delivers it to onNotificationPosted and returns its key; the
        // post time is 1234 + id.
        fun post(pkg: String, id: Int, text: String): String {
            val notification = Notification.Builder(app, "shop").setContentTitle("Sale").setContentText(text).build()
            val sbn = StatusBarNotification(pkg, pkg, id, null, 10123, 0, notification, Process.myUserHandle(), null, 1234L + id)
            val key = shadowOf(service).addActiveNotification(sbn)
            service.onNotificationPosted(sbn)
            return key
        }
        // Inflates notification 1002's content view into a frame and reads its tips text. The
        // result is null when that notification is absent.
        fun count(): String? = shadowOf(manager).getNotification(1002)?.let {
            it.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.notify_box_tips_tv).text.toString()
        }
        // Returns "packageName|content" strings from the Notify table in timestamp order.
        fun stored(): List<String> = App.getDatabase().openHelper.readableDatabase
            .query("SELECT packageName, content FROM Notify ORDER BY timestamp").use { c ->
                (0 until c.count).map { c.moveToPosition(it); c.getString(0) + "|" + c.getString(1) }
            }
        // The service keeps following the database after a garbage collection.
        val before = stored()
        // The baseline is taken before any post, so the expected counts are before.size plus the
        // number of shop posts collected.
        System.gc()
        val shopKey = post("com.example.shop", 7, "Half price")
        val chatKey = post("com.example.chat", 8, "Hello")
        // A shop post and a chat post were made, yet the count rises by only one because chat is
        // not collected. For example, with 0 rows before, the text must read "1 notifications
        // collected"; the current count is the failure message.
        assertTrue(count(), AppLauncher.runUntil(10) { count() == "${before.size + 1} notifications collected" })
        assertEquals((before + "com.example.shop|Half price").sorted(), stored().sorted())
        val active = service.activeNotifications.map { it.key }
        // The collected shop notification is cancelled from the active list, while the chat
        // notification stays active.
        assertTrue(active.toString(), chatKey in active && shopKey !in active)
        System.gc()
        post("com.example.shop", 9, "Last day")
        // A second shop post raises the count to before.size + 2.
        assertTrue(count(), AppLauncher.runUntil(10) { count() == "${before.size + 2} notifications collected" })

        // The apps screen's back opens the collected list; clear all empties it and 1002 goes.
        AppLauncher.currentScreen(activity)!!.requireView().findViewById<View>(R.id.back_btn).performClick()
        // The wait is for the collected list, which must show the latest stored text.
        assertTrue(AppLauncher.runUntil(5) {
            AppLauncher.currentScreen(activity) is NotifyFragment && "Last day" in AppLauncher.visibleTexts(activity.window.decorView)
        })
        activity.findViewById<View>(R.id.clear_btn).performClick()
        // Clear all must empty the table and remove notification 1002, so count() returns null.
        assertTrue(AppLauncher.runUntil(20) { stored().isEmpty() && count() == null })
        post("com.example.shop", 10, "New arrivals")
        // After the clear, counting restarts from the new rows, so one post gives "1 notifications
        // collected".
        assertTrue(count(), AppLauncher.runUntil(10) { count() == "1 notifications collected" })
    }

    /** A notification whose text is styled, as messaging apps post it, is stored with its own text. */
    @Test
    fun styledTextIsStored() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val service = Robolectric.buildService(NotifyCollectService::class.java).create().get()
        // A bold span covers the first four characters. The stored content must be the plain text,
        // with no span markup.
        val text = SpannableString("Half price").apply { setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, 4, 0) }
        val notification = Notification.Builder(app, "shop").setContentTitle("Sale").setContentText(text).build()
        service.onNotificationPosted(StatusBarNotification("com.example.shop", "com.example.shop", 7, null, 10123, 0,
            notification, Process.myUserHandle(), null, 1241L))
        val stored = { App.getDatabase().openHelper.readableDatabase.query("SELECT content FROM Notify").use { c ->
            (0 until c.count).map { c.moveToPosition(it); c.getString(0) } } }
        // Storage happens after onNotificationPosted returns, so the table is polled until a row
        // appears.
        assertTrue(AppLauncher.runUntil(10) { stored().isNotEmpty() })
        assertEquals(listOf("Half price"), stored())
    }
}
