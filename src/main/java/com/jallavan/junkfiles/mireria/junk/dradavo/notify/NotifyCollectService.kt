/*
 * Captures notifications from user apps, saves them and clears them from the status bar, but only
 * while the notify-collect setting is on. Each posted notification goes through
 * collectNotification, which filters it and pulls out the title and text. It then launches
 * SaveNotificationCoroutine with the package, title, text and post time, and cancels the
 * notification. When the listener connects, the notifications already showing are swept through
 * the same path. The connected flag is set and cleared by the connect and disconnect callbacks and
 * gates cancelNotification. On disconnect the service asks the system to bind it again.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import analytics.AnalyticsLogger
import analytics.NavigationHelper
import analytics.PackageHelper
import app.notify.CollectCoroutine
import app.notify.SaveNotificationCoroutine
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import coroutines.CoroutineLauncher
import coroutines.DispatcherProvider
import settings.SettingsHolder

class NotifyCollectService : NotificationListenerService() {

    /**
     * Package names listed here are skipped: their notifications are neither saved nor cancelled.
     */
    val collectedPackages = ArrayList<String>()

    /**
     * True only between onListenerConnected and onListenerDisconnected; cancelNotification is
     * attempted only while it is set.
     */
    var connected = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        // Runs CollectCoroutine against this service on the launcher's shared scope each time the
        // service is created.
        CoroutineLauncher.launch(CoroutineLauncher.getScope(), null, 0, CollectCoroutine(this, null), 3)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        connected = true
        val context = App.appContext
        // With the setting off, the notifications already showing are left untouched on connect.
        if (!SettingsHolder.getPrefs().isNotifyCollectEnable2()) return

        if (connected) {
            try {
                // An exception stops the sweep, so notifications after a failing one are not
                // collected on this connect.
                for (statusBarNotification in activeNotifications) {
                    collectNotification(statusBarNotification)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        connected = false
        // requestRebind only exists from API 24; older versions fall back to the component toggle
        // below.
        if (Build.VERSION.SDK_INT >= 24) {
            NotificationListenerService.requestRebind(ComponentName(this, NotifyCollectService::class.java))
        } else {
            // Toggle the component off and on so the system binds the listener again
            packageManager.setComponentEnabledSetting(ComponentName(this, NotifyCollectService::class.java), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            packageManager.setComponentEnabledSetting(ComponentName(this, NotifyCollectService::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        try {
            val context = App.appContext
            // The setting is read for every notification, so switching it off takes effect
            // immediately.
            if (!SettingsHolder.getPrefs().isNotifyCollectEnable2()) return
            collectNotification(sbn)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores null, non-clearable (ongoing) notifications, system UI, this app's own notifications
     * and system apps.
     */
    private fun collectNotification(sbn: StatusBarNotification?) {
        if (sbn == null) return
        if (!sbn.isClearable) return
        if ("com.android.systemui" == sbn.packageName) return
        if (baseContext.packageName == sbn.packageName) return
        val packageHelper = PackageHelper.getInstance()
        val packageName = sbn.packageName
        if (PackageHelper.isSystemApp(packageName)) return
        val postTime = sbn.postTime
        val notification = sbn.notification ?: return
        val extras = notification.extras ?: return
        // These are the standard Notification.EXTRA_TITLE and EXTRA_TEXT keys; a missing value
        // becomes an empty string.
        val title = extras.getCharSequence("android.title")?.toString() ?: ""
        var text = extras.getCharSequence("android.text")?.toString() ?: ""
        // Empty text takes the title, so title "Sale" with empty text saves "Sale" twice; if both
        // are empty, the text becomes the localized collect title.
        if (text.isEmpty()) {
            if (title.isEmpty()) {
                text = NavigationHelper.getLocalizedString(R.string.noti_collect_title, this)
            } else {
                text = title
            }
        }
        if (packageName != null && packageName.isNotEmpty() && !collectedPackages.contains(packageName)) {
            AnalyticsLogger.logEvent("NC_COLLECT_NUM")
            // The save runs asynchronously on the IO dispatcher, so the cancel below can happen
            // before the save finishes.
            CoroutineLauncher.launch(CoroutineLauncher.getScope(),
                DispatcherProvider.io,
                0,
                SaveNotificationCoroutine(packageName, title, text, postTime),
                2
            )
            try{
                if (connected) {
                    // The notification is removed by key only after its save has been launched, so
                    // it stays visible if the package is skipped.
                    cancelNotification(sbn.key)
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
