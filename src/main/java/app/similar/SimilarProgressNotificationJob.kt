/*
 * Publishes the similar-photo scan's percent progress and, while the app is in the background,
 * mirrors it in a silent notification. The value goes to the scanner's progress holder first and
 * unconditionally. Only then is the Android 8+ progress channel created, the two RemoteViews
 * filled with a progress bar and percent text, and a default-priority notification posted under id
 * 2003. Each call posts under the same id, so it replaces the previous progress notification until
 * the result job cancels it. A process-wide flag records that the first notification has been
 * handled.
 */
package app.similar

import android.app.Notification
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import analytics.NotificationHelper
import app.notify.NotificationsUtil
import app.notify.PendingIntentHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import compat.ColorCompat
import bundles.SafetyRepositoryHolder
import settings.SettingsHolder

private fun sendSimilarProgressJob(manager: SimilarScanner, progress: Int) {
    val rootProgressData = manager.groupCountData
    // The holder is set before the background check, so the visible scanning screen updates even
    // when no notification is posted.
    rootProgressData.value = progress
    if (manager.type) {
        val context = SettingsHolder.getContext()
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+: the channel must exist before its first notification.
            val channelProgress = NotificationHelper.buildProgressChannel()
            NotificationHelper.buildProgressChannelDesc(channelProgress)
            channelProgress.enableLights(true)
            channelProgress.setShowBadge(false)
            NotificationHelper.disableChannelVibration(channelProgress)
            NotificationHelper.silenceChannelSound(channelProgress)
            NotificationHelper.disableBypassDnd(channelProgress)
            // The channel is created with sound, vibration, badge and Do Not Disturb bypass turned
            // off. Android fixes these at first creation, so re-running this on each update
            // changes nothing but the name and description.
            NotificationsUtil.notificationManager.createNotificationChannel(channelProgress)
        }
        val standardView = RemoteViews(context.packageName, R.layout.noti_progress_similar)
        val expandedView = RemoteViews(context.packageName, R.layout.noti_progress_height_similar)
        val contentText = context.getString(R.string.noti_similar_progress_height_content)
        // 4 marks the tap as coming from the progress notification; the result notification passes
        // 3 with the same request code 2003.
        val fromType = 4
        val contentIntent = PendingIntentHelper.createPendingIntent(
            context, 2003, R.id.SimilarScanningFragment,
            SafetyRepositoryHolder.bundleOf(Pair("from", fromType)), 0, 8
        )
        expandedView.setTextViewText(R.id.tv_app_name, context.getString(R.string.app_name))
        expandedView.setTextViewText(R.id.tv_top, contentText)
        // The bar's maximum is fixed at 100, so progress is read as a percent. For example, 42
        // fills the bar to 42/100, and the label beside it reads "42%".
        expandedView.setProgressBar(R.id.progress_bar, 100, progress, false)
        expandedView.setTextViewText(R.id.tv_progress, "$progress%")
        standardView.setProgressBar(R.id.progress_bar, 100, progress, false)
        standardView.setTextViewText(R.id.tv_progress, "$progress%")
        standardView.setTextViewText(R.id.tv_top, contentText)
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            standardView.setViewVisibility(R.id.ic_icon, View.GONE)
        }
        val diffBuilder = NotificationCompat.Builder(context, "SIMILAR SCAN PROGRESS Id")
        // Holds the sound and icon set below until they are handed to the builder.
        val diffNotif = Notification()
        // Unlike the result notification, no custom heads-up view is set here. Android 12 and
        // later use the compact view collapsed and the tall view expanded. Android 10 and 11 use
        // the tall view for both unless g_2.j() returns true; every other case uses the compact
        // view for both.
        if (SDK_INT >= Build.VERSION_CODES.S) {
            diffBuilder.setCustomBigContentView(expandedView)
            diffBuilder.setCustomContentView(standardView)
        } else if (SDK_INT >= Build.VERSION_CODES.Q && !com.facebook.appevents.g_2.j()) {
            diffBuilder.setCustomBigContentView(expandedView)
            diffBuilder.setCustomContentView(expandedView)
        } else {
            diffBuilder.setCustomBigContentView(standardView)
            diffBuilder.setCustomContentView(standardView)
        }
        // Default priority and a null sound keep repeated progress updates from alerting the user
        // as the result notification does.
        diffBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        diffBuilder.setAutoCancel(true)
        diffBuilder.setContentTitle(contentText)
        diffNotif.sound = null
        diffNotif.audioStreamType = -1
        diffNotif.audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        diffNotif.icon = R.drawable.ic_notification_small_icon_junk
        diffBuilder.setChannelId("SIMILAR SCAN PROGRESS Id")
        diffBuilder.setContentIntent(contentIntent)
        // setSound(null) also gives the sonification attributes and default stream set above.
        diffBuilder.setSound(diffNotif.sound)
        diffBuilder.setSmallIcon(diffNotif.icon)
        val diffArg = diffBuilder.build()
        // Without the notification permission, the notification is skipped but the first-progress
        // flag below is still cleared.
        if (ColorCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            NotificationsUtil.notificationManager.notify(2003, diffArg)
        }
        // Only the first notification pass in the process flips the flag; later calls find it
        // already false.
        if (manager.isDirty) {
            manager.isDirty = false
        }
    }
}

/** The scan's progress in percent (the LiveData the scanning screen observes). */
private val SimilarScanner.groupCountData get() = progress

/**
 * The scan's progress and result are posted as notifications while the app is in the background,
 * where the scanning screen can't be seen.
 */
private val SimilarScanner.type: Boolean get() = App.inBackground

/** Whether no progress notification has been posted yet in this process. */
private var firstProgressPending = true

/**
 * Backed by one top-level variable, so every SimilarScanner instance in the process shares the
 * same flag.
 */
private var SimilarScanner.isDirty: Boolean
    get() = firstProgressPending
    set(value) {
        firstProgressPending = value
    }
