/*
 * Posts the similar-photo scan's result notification, only while the app is in the background. It
 * clears the progress notification and any earlier result, creates the result channel on Android 8
 * and later, then fills two RemoteViews with the grouped-photo count. It picks which view serves
 * as the compact, expanded and heads-up layout by SDK level, and builds a max-priority,
 * auto-cancelling notification under id 2004. The same request code 2003 is used for the tap
 * intent as in the progress notification; the "from" extra, 3 here and 4 there, tells the two
 * apart.
 */
package app.similar

import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build.VERSION.SDK_INT
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import analytics.AnalyticsLogger
import analytics.NotificationHelper
import app.notify.NotificationChannelFactory
import app.notify.NotificationsUtil
import app.notify.PendingIntentHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import compat.ColorCompat
import bundles.SafetyRepositoryHolder
import util.TextUtil

private fun sendSimilarCompleteJob(manager: SimilarScanner, context: Context) {
    // In the foreground the scanning screen shows the result itself, so nothing is cancelled,
    // posted or logged.
    if (manager.type) {
        // 2003 is the id the progress job posts under, so the finished scan leaves only the result
        // notification behind.
        NotificationsUtil.notificationManager.cancel(2003)
        NotificationsUtil.notificationManager.cancel(2004)
        if (SDK_INT >= 26) {
            // API 26+: the channel must exist before its first notification.
            val channelComplete = NotificationHelper.buildCompleteChannel()
            NotificationHelper.buildCompleteChannelDesc(channelComplete)
            channelComplete.enableLights(true)
            NotificationHelper.showBadge(channelComplete)
            NotificationHelper.disableChannelVibration(channelComplete)
            val channelAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            channelComplete.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                channelAttributes
            )
            NotificationChannelFactory.setLockscreenPublic(channelComplete)
            // Android fixes a channel's sound, lights, badge and vibration when it is first
            // created; later calls with the same id only update its name and description.
            NotificationsUtil.notificationManager.createNotificationChannel(channelComplete)
        }
        val fromType = 3
        val similarGreater2 = manager.similarGreater2
        val contentIntent = PendingIntentHelper.createPendingIntent(
            context, 2003, R.id.SimilarScanningFragment,
            SafetyRepositoryHolder.bundleOf(Pair("from", fromType)), 0, 8
        )
        val standardView = RemoteViews(context.packageName, R.layout.noti_complete_similar)
        val fullContentD =
            RemoteViews(context.packageName, R.layout.noti_complete_height_similar)
        // The grouped-photo count is formatted into an HTML string resource. The resulting Spanned
        // serves as both the views' text and the notification title.
        val attachedHeightResponse: Spanned =
            Html.fromHtml(
                context.getString(
                    R.string.noti_similar_complete_height_content,
                    TextUtil.concat(similarGreater2, "")
                )
            )
        fullContentD.setTextViewText(R.id.tv_content, attachedHeightResponse)
        fullContentD.setTextViewText(R.id.tv_scan, context.getString(R.string.view_now))
        standardView.setTextViewText(R.id.tv_content, attachedHeightResponse)
        // On Android 13 and later the compact view hides its ic_icon view.
        if (SDK_INT >= 33) {
            standardView.setViewVisibility(R.id.ic_icon, View.GONE)
        }
        // This channel id must match the one set again at 142; the builder's channel decides the
        // sound and importance on Android 8 and later.
        val completeBuilder = NotificationCompat.Builder(context, "SIMILAR SCAN COMPETE Id")
        // Holds the sound and icon set below until they are handed to the builder.
        val completeNotification = Notification()
        // Android 12 and later use the compact view for the normal and heads-up states and the
        // tall view only when expanded. Android 10 and 11 use the tall view for all three unless
        // g_2.j() returns true; every other case uses the compact view for all three.
        if (SDK_INT >= 31) {
            completeBuilder.setCustomBigContentView(fullContentD)
            completeBuilder.setCustomContentView(standardView)
            completeBuilder.setCustomHeadsUpContentView(standardView)
        } else if (SDK_INT >= 29 && !com.facebook.appevents.g_2.j()) {
            completeBuilder.setCustomBigContentView(fullContentD)
            completeBuilder.setCustomContentView(fullContentD)
            completeBuilder.setCustomHeadsUpContentView(fullContentD)
        } else {
            completeBuilder.setCustomBigContentView(standardView)
            completeBuilder.setCustomContentView(standardView)
            completeBuilder.setCustomHeadsUpContentView(standardView)
        }
        completeBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        completeBuilder.setAutoCancel(true)
        completeBuilder.setContentTitle(attachedHeightResponse)
        completeNotification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        completeNotification.audioStreamType = -1
        completeNotification.audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        completeNotification.icon = R.drawable.ic_notification_small_icon_junk
        completeBuilder.setChannelId("SIMILAR SCAN COMPETE Id")
        completeBuilder.setContentIntent(contentIntent)
        // setSound(uri) also gives the sonification attributes and default stream set above.
        completeBuilder.setSound(completeNotification.sound)
        completeBuilder.setSmallIcon(completeNotification.icon)
        val completeArg = completeBuilder.build()
        // Without the notification permission the notification is built but not posted.
        if (ColorCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            NotificationsUtil.notificationManager.notify(2004, completeArg)
        }
        // The event is logged whether or not the notification was posted.
        AnalyticsLogger.logEvent("DUP_NOTI_POP")
    }
}

/**
 * The scan's progress and result are posted as notifications while the app is in the background,
 * where the scanning screen can't be seen.
 */
private val SimilarScanner.type: Boolean get() = App.inBackground

/** The number of photos that fell into groups of two or more. */
private val SimilarScanner.similarGreater2: Int get() = groupedFileCount
