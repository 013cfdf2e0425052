/*
 * Keeps the ongoing notification with id 1001 and every JunkWidget in step with the current junk
 * state. Two shared RemoteViews, one small and one big, hold the notification's content.
 * updateRemoteViews fills them with labels, the junk icon and click targets, and buildNotification
 * wraps them in a notification on channel cid_1001. refresh runs those two in that order and then
 * posts the result, and refreshWidgets calls refresh before visiting each widget instance.
 */
package app.notify

import android.appwidget.AppWidgetManager
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import analytics.AnalyticsLogger
import analytics.CacheTimeChecks
import analytics.NavigationHelper
import analytics.NotificationHelper
import app.junk.JunkCacheScanner
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.JunkWidget
import session.CleanSessionState

object JunkNotificationHelper {

    /**
     * Built once when the object is first used and never reassigned, so images and click intents
     * set on it carry over from one refresh to the next.
     */
    private val smallView: RemoteViews = RemoteViews(App.getAppContext().packageName, R.layout.layout_notification_small)
    /**
     * Replaced by a fresh inflation at the start of each updateRemoteViews, so anything set on it
     * before that call is dropped; buildNotification reads whichever instance is current.
     */
    private var bigView: RemoteViews = RemoteViews(App.getAppContext().packageName, R.layout.layout_notification)

    fun buildNotification(context: Context): Notification {
        val builder = Build.VERSION.SDK_INT.run {
            if (this >= Build.VERSION_CODES.O) {
                // API 26+: the channel must exist before its first notification.
                val notificationChannel = NotificationChannelFactory.createCid1001Channel(context.getString(R.string.app_name))
                notificationChannel.enableLights(true)
                NotificationHelper.silenceChannelSound(notificationChannel)
                NotificationHelper.disableChannelVibration(notificationChannel)
                NotificationChannelFactory.setLockscreenPublic(notificationChannel)
                App.getNotificationManager().createNotificationChannel(notificationChannel)
            }
            NotificationCompat.Builder(context, "cid_1001").also {
                // API 31+ shows the small view collapsed and the big view expanded; API 29 and 30
                // use the big view for both when g_2.j() returns false; every other case uses the
                // small view for both.
                when {
                    this >= Build.VERSION_CODES.S -> {
                        it.setCustomBigContentView(bigView)
                        it.setCustomContentView(smallView)
                    }
                    this >= Build.VERSION_CODES.Q && !com.facebook.appevents.g_2.j() -> {
                        it.setCustomContentView(bigView)
                        it.setCustomBigContentView(bigView)
                    }
                    else -> {
                        it.setCustomBigContentView(smallView)
                        it.setCustomContentView(smallView)
                    }
                }
                it.setSmallIcon(R.drawable.ic_noti_clean_icon)
                it.setPriority(0)
                it.setOngoing(true)
            }
        }
        return builder.build()
    }

    /**
     * Both views share one PendingIntent, so tapping viewId opens the same destination whether the
     * notification is collapsed or expanded.
     */
    fun setClickAction(context: Context, viewId: Int, destinationId: Int, requestCode: Int) {
        val pendingIntent = PendingIntentHelper.create(context, viewId, destinationId, null, requestCode)
        smallView.setOnClickPendingIntent(viewId, pendingIntent)
        bigView.setOnClickPendingIntent(viewId, pendingIntent)
    }

    fun updateRemoteViews(context: Context) {
        bigView = RemoteViews(context.packageName, R.layout.layout_notification)
        bigView.apply {
            setTextViewText(R.id.noti_junk, NavigationHelper.getString(R.string.title_junk_clean, context))
            setTextViewText(R.id.noti_boost, NavigationHelper.getString(R.string.full_screenshots, context))
            setTextViewText(R.id.noti_battery, NavigationHelper.getString(R.string.battery, context))
            setTextViewText(R.id.noti_deep, NavigationHelper.getString(R.string.title_large_files, context))
        }
        // Out-of-memory errors are caught along with exceptions, so a failed size lookup leaves
        // the icon unchanged and still reaches the click-target setup below.
        try {
            if (CacheTimeChecks.isTimeToCheck()) {
                CleanSessionState.scanStopped = false
                val othersJunkSize = JunkCacheScanner.getOtherAppsCacheSize(context)
                // Uses the stored total when it is positive; a zero or negative stored value
                // triggers a call to getTotalStorageSize instead.
                val deviceJunkSize: Long = JunkCacheScanner.run { bytesTotalA.takeIf { it > 0 } ?: getTotalStorageSize() }
                val appJunkSize = JunkCacheScanner.getAppCachesSize()

                // Any sum above 10 selects the red icon: 0 + 0 + 11 gives red, while 4 + 3 + 3
                // gives the plain icon.
                val imageResId = if (othersJunkSize + deviceJunkSize + appJunkSize > 10L) R.drawable.ic_noti_junk_clean_red else R.drawable.ic_noti_junk_clean
                smallView.setImageViewResource(R.id.junk_iv, imageResId)
                bigView.setImageViewResource(R.id.junk_iv, imageResId)
            } else {
                smallView.setImageViewResource(R.id.junk_iv, R.drawable.ic_noti_junk_clean)
                bigView.setImageViewResource(R.id.junk_iv, R.drawable.ic_noti_junk_clean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        // The click targets have to be set again here because the freshly built bigView starts
        // with none of them.
        setClickAction(context, R.id.junk_clean_ll, R.id.JunkFragment, 1001)
        setClickAction(context, R.id.deep_clean_ll, R.id.LargeFilesScanFragment, 3002)
        setClickAction(context, R.id.phone_boost_ll, R.id.ScreenShotsScanFragment, 3003)
        setClickAction(context, R.id.device_ll, R.id.DeviceInfoScanFragment, 4001)
    }

    fun refreshWidgets() {
        refresh()
        App.getAppContext().apply {
            val appWidgetManager = AppWidgetManager.getInstance(this)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(this, JunkWidget::class.java))
            if ((appWidgetIds?.size ?: 0) != 0) {
                for (appWidgetId in appWidgetIds ?: intArrayOf()) {
                    com.bumptech.glide.d_2.q(this, appWidgetManager, appWidgetId)
                }
            }
        }
    }

    fun refresh() {
        AnalyticsLogger.logEvent("Notibar_Refresh")
        try {
            App.getAppContext().apply {
                updateRemoteViews(this)
                // A result of 0 means the permission is granted. Without it the views are still
                // updated and the success event is still logged; only the post is skipped.
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                    App.getNotificationManager().notify(1001, buildNotification(this))
                }
                AnalyticsLogger.logEvent("Notibar_Refresh_Suc")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
