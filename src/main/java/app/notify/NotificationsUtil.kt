/*
 * Builds and posts the heads-up battery and junk reminder notifications and logs analytics events
 * for them. Each poster inflates a small and a big RemoteViews and fills in text and icons. It
 * then gets a PendingIntent from PendingIntentHelper, registers its channel on API 26+ and
 * chooses, by API level, which layout serves the collapsed, expanded and heads-up states. It posts
 * only when POST_NOTIFICATIONS is granted. checkStorageAndNotify sits in front of
 * showJunkNotification and decides the size that it shows.
 */
package app.notify

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import analytics.AnalyticsLogger
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import analytics.NotificationHelper
import app.junk.JunkCacheScanner
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import session.CleanSessionState

object NotificationsUtil {

    /**
     * The lazy block runs once, on the first read from any caller. Because of the !!, that first
     * read throws if the system returns no NotificationManager.
     */
    val managerLazy = lazy {
        ContextCompat.getSystemService(
            App.getAppContext(), NotificationManager::class.java
        )!!
    }

    /**
     * This property's getter already compiles to getNotificationManager on the JVM, which is why
     * the function below needs a different JVM name. That function and notificationManager() both
     * return this same instance.
     */
    val notificationManager: NotificationManager
        get() = managerLazy.value

    /** The posters' and the reminder task's name for [notificationManager]. */
    @JvmName("requireNotificationManager")
    fun getNotificationManager(): NotificationManager = notificationManager

    /** The similar-photos screen's name for [notificationManager]. */
    fun notificationManager(): NotificationManager = notificationManager

    /**
     * Posts notification 2005 with the battery-health prompt and a check button; a tap opens
     * DeviceInfoScanFragment with from = 22. Unlike the junk poster, it does not check whether the
     * app is in the background. Posting under id 2005 replaces whatever is showing under that id,
     * including a junk notification sent with id 2005.
     */
    fun showBatteryNotification() {

        val context: Context = App.getAppContext()

        val layoutSmall = RemoteViews(
            context.packageName, R.layout.layout_notification_junk
        )

        val layoutBig: RemoteViews

        layoutBig = RemoteViews(context.packageName, R.layout.layout_notification_big_junk)

        val contentNumber: Spanned
        val buttonText: String

        contentNumber = Html.fromHtml(NavigationHelper.getString(R.string.scan_battery_health, context))
        buttonText = NavigationHelper.getString(R.string.check, context)

        layoutSmall.setTextViewText(R.id.title_tv, contentNumber)
        layoutBig.setTextViewText(R.id.title_tv, contentNumber)
        layoutSmall.setTextViewText(R.id.tv_clean, buttonText)
        layoutBig.setTextViewText(R.id.tv_clean, buttonText)

        // On API 33+ only the small layout hides its icon area and neither layout gets the battery
        // icon; below 33 both layouts show it.
        if (Build.VERSION.SDK_INT >= 33) {
            layoutSmall.setViewVisibility(R.id.rl_app_icon, View.GONE)
        } else {
            layoutSmall.setImageViewResource(R.id.app_icon_iv, R.drawable.battery_noti_icon)
            layoutBig.setImageViewResource(R.id.app_icon_iv, R.drawable.battery_noti_icon)
        }

        // These values reach PendingIntentHelper.create in this order: 2005, the destination, the
        // extras and 9003.
        val requestCode = 2005
        val viewId = R.id.DeviceInfoScanFragment
        val extras = bundleOf("from" to 22)
        val viewId2 = 9003
            val pendingIntent =
                PendingIntentHelper.create(context, requestCode, viewId, extras, viewId2)

            val channelId = "channel_id_2005"

            // Registering on every post is allowed. For a channel that already exists, the system
            // keeps its earlier settings apart from name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "BATTERY_$channelId"
                val description = "BATTERY_$channelId"
                // API 26+: the channel must exist before its first notification.
                val notificationChannel = NotificationChannelFactory.createChannel(channelId, name)
                notificationChannel.setDescription(description)
                notificationChannel.enableLights(true)
                NotificationHelper.enableChannelVibration(notificationChannel)
                NotificationHelper.makeSecretOnLockscreen(notificationChannel)
                NotificationChannelFactory.setBypassDnd(notificationChannel)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val builder = NotificationCompat.Builder(context, channelId)
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            builder.setSmallIcon(R.drawable.ic_notification_small_icon_junk)
            builder.setChannelId(channelId)
            // Priority 2 is the maximum level; auto-cancel removes the notification once it is
            // tapped.
            builder.setPriority(2)

            // Uses the same layout choice as the ongoing notification, extended to the heads-up
            // view, with g_2.j() again deciding the API 29 and 30 case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setCustomBigContentView(layoutBig)
                builder.setCustomContentView(layoutSmall)
                builder.setCustomHeadsUpContentView(layoutSmall)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !com.facebook.appevents.g_2.j()) {
                builder.setCustomBigContentView(layoutBig)
                builder.setCustomContentView(layoutBig)
                builder.setCustomHeadsUpContentView(layoutBig)
            } else {
                builder.setCustomBigContentView(layoutSmall)
                builder.setCustomContentView(layoutSmall)
                builder.setCustomHeadsUpContentView(layoutSmall)
            }

            val notification = builder.build()
            val canNotify = ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == 0
            if (canNotify) {
                notificationManager.notify(2005, notification)
            }
            // Logged whether or not the post happened. With id 2005 this always records
            // NOTI_OPEN_POP, because the source only matters for id 2006.
            trackNotificationPop(2005, 3)

    }

    /**
     * Returns at once unless App.isInBackground is true. A size of 0 selects the red
     * junk_found_noti text with layout_notification_big_junk; any other size shows the formatted
     * amount with layout_notification_big_junk_hor.
     */
    fun showJunkNotification(id: Int, size: Long) {
        if (!App.isInBackground) {
            return
        }
        val context: Context = App.getAppContext()
        val layoutSmall: RemoteViews
        val layoutBig: RemoteViews
        val realJunkSizePop: Int
        val viewId: Int
        val extras: Bundle
        val viewId2: Int
        val channelId: String
        val contentNumber: Spanned
        val contentNumber2: Spanned
        val buttonText: String
        layoutSmall = RemoteViews(context.packageName, R.layout.layout_notification_junk)
        realJunkSizePop = if (size == 0L) R.layout.layout_notification_big_junk else R.layout.layout_notification_big_junk_hor
        layoutBig = RemoteViews(context.packageName, realJunkSizePop)

        if (size == 0L) {
            contentNumber =
                Html.fromHtml("<font color=\"#F50631\">${NavigationHelper.getString(R.string.junk_found_noti, context)}</font>")
        } else {
            // The small view gets the size inside the junk_size_noti text. The big view shows the
            // size alone in red on its own line, followed by the same text formatted with an empty
            // argument.
            contentNumber = Html.fromHtml(FileSizeFormatter.format(size).run {
                NavigationHelper.formatString(context, R.string.junk_size_noti, this.toString())
            })
        }

        if (size == 0L) {
            contentNumber2 =
                Html.fromHtml("<font color=\"#F50631\">${NavigationHelper.getString(R.string.junk_found_noti, context)}</font>")
        } else {
            contentNumber2 = Html.fromHtml("<font color=\"#F50631\">" + FileSizeFormatter.format(size) + "</font><br>" + NavigationHelper.formatString(context, R.string.junk_size_noti, ""))
        }
            buttonText = NavigationHelper.getString(R.string.junk_clean_btn, context)
            layoutSmall.setTextViewText(R.id.title_tv, contentNumber)
            layoutBig.setTextViewText(R.id.title_tv, contentNumber2)
            layoutSmall.setTextViewText(R.id.tv_clean, buttonText)
            layoutBig.setTextViewText(R.id.tv_clean, buttonText)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                layoutSmall.setViewVisibility(R.id.rl_app_icon, View.GONE)
            } else {
                layoutSmall.setImageViewResource(R.id.app_icon_iv, R.drawable.junk_noti_icon)
                layoutBig.setImageViewResource(R.id.app_icon_iv, R.drawable.junk_noti_icon)
            }
            val fromValue: Int
            val requestCodeValue: Int
            // Every id opens JunkFragment; only the extras and the last create argument differ. Id
            // 2005 gives from = 20 and 9001, id 2006 gives 24 and 9004, and any other id gives 0
            // and 0.
            when (id) {
                2005 -> {
                    viewId = R.id.JunkFragment
                    fromValue = 20
                    requestCodeValue = 9001
                }
                2006 -> {
                    viewId = R.id.JunkFragment
                    fromValue = 24
                    requestCodeValue = 9004
                }
                else -> {
                    viewId = R.id.JunkFragment
                    fromValue = 0
                    requestCodeValue = 0
                }
            }
            extras = bundleOf("from" to fromValue)
            viewId2 = requestCodeValue
            val pendingIntent = PendingIntentHelper.create(context, id, viewId, extras, viewId2)
            // Each id gets its own channel: for example, id 2006 uses channel_id_2006, named
            // JUNK_channel_id_2006.
            channelId = "channel_id_$id"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "JUNK_$channelId"
                val description = "JUNK_$channelId"
                // API 26+: the channel must exist before its first notification.
                val notificationChannel = NotificationChannelFactory.createChannel(channelId, name)
                notificationChannel.setDescription(description)
                notificationChannel.enableLights(true)
                NotificationHelper.enableChannelVibration(notificationChannel)
                NotificationHelper.makeSecretOnLockscreen(notificationChannel)
                NotificationChannelFactory.setBypassDnd(notificationChannel)
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val builder = NotificationCompat.Builder(context, channelId)
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            builder.setSmallIcon(R.drawable.ic_notification_small_icon_junk)
            builder.setChannelId(channelId)
            builder.setPriority(2)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setCustomBigContentView(layoutBig)
                builder.setCustomContentView(layoutSmall)
                builder.setCustomHeadsUpContentView(layoutSmall)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !com.facebook.appevents.g_2.j()) {
                builder.setCustomBigContentView(layoutBig)
                builder.setCustomContentView(layoutBig)
                builder.setCustomHeadsUpContentView(layoutBig)
            } else {
                builder.setCustomBigContentView(layoutSmall)
                builder.setCustomContentView(layoutSmall)
                builder.setCustomHeadsUpContentView(layoutSmall)
            }

            val notification = builder.build()
            val canNotify = ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == 0
            if (canNotify) {
                // The notification id is the id argument, so a later call with the same id
                // replaces the earlier notification.
                notificationManager.notify(id, notification)
            }
            trackNotificationPop(id, 1)
    }

    /**
     * Only ids 2005 and 2006 log anything. For 2006 the source picks one of three events, and a
     * source outside 1 to 3 logs nothing.
     */
    fun trackNotificationPop(notificationId: Int, source: Int) {
        when (notificationId) {
            2005 -> AnalyticsLogger.logEvent("NOTI_OPEN_POP")
            2006 -> when (source) {
                3 -> AnalyticsLogger.logEvent("NOTI_GUIDE3_POP")
                2 -> AnalyticsLogger.logEvent("NOTI_GUIDE2_POP")
                1 -> AnalyticsLogger.logEvent("NOTI_GUIDE1_POP")
            }
        }
    }

    /**
     * With storage access (all-files access on API 30+, WRITE_EXTERNAL_STORAGE below that), it
     * computes a size in the background and then posts. Without access it posts at once with size
     * 0, which shows the generic junk_found_noti text.
     */
    fun checkStorageAndNotify(notifyId: Int) {

        val appContext: Context = App.getAppContext()

        val hasStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                appContext,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == 0
        }

        if (hasStoragePermission) {
            // The empty handler swallows any failure, including one rethrown by an await below, so
            // a failed query means nothing is posted at all.
            GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                CleanSessionState.scanStopped = false
                // The three queries start together and run in parallel on IO, each with its own
                // SupervisorJob as parent. For example, 100 + 0 + 50 passes 150 as the size.
                val freeSpaceDeferred = async(SupervisorJob() + Dispatchers.IO) {
                    (FreeSpaceCoroutine(2, null) as suspend CoroutineScope.() -> Long)(this)
                }
                val totalStorageDeferred = async(SupervisorJob() + Dispatchers.IO) {
                    JunkCacheScanner.getTotalStorageSize()
                }
                val totalSizeDeferred = async(SupervisorJob() + Dispatchers.IO) {
                    (TotalSizeCoroutine(2, null) as suspend CoroutineScope.() -> Long)(this)
                }
                val realJunkSize = freeSpaceDeferred.await() + totalStorageDeferred.await() + totalSizeDeferred.await()
                // Runs on the launch coroutine's thread, not the main thread. A total of 0 gives
                // the same text as the no-permission branch.
                showJunkNotification(notifyId, realJunkSize)
            }
        } else {
            showJunkNotification(notifyId, 0L)
        }
    }
}
