package app.similar

import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.l0_2
import analytics.NotificationHelper
import app.notify.NotificationsUtil
import app.notify.PendingIntentHelper
import com.applovin.exoplayer2.h0_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import compat.ColorCompat
import bundles.SafetyRepositoryHolder
import settings.SettingsHolder

/**
 * groupCountData gets every progress value. The notification runs only when manager.type is true.
 */
private fun sendSimilarProgressJob(manager: SimilarScanner, progress: Int) {
    val rootProgressData = manager.groupCountData
    // Progress is treated as a percentage against a bar max of 100. For example, 42 fills 42/100
    // and shows "42%".
    rootProgressData.value = progress
    if (manager.type) {
        val context = SettingsHolder.getContext()
        if (SDK_INT >= 26) {
            androidx.core.app.s_2.l()
            val channelProgress = NotificationHelper.buildProgressChannel()
            NotificationHelper.buildProgressChannelDesc(channelProgress)
            h0_2.m(channelProgress)
            NotificationHelper.disableChannelBadge(channelProgress)
            NotificationHelper.configChannelSound(channelProgress)
            // The channel is silenced and sound is nulled on the notification too, so repeated
            // updates stay quiet on every release.
            NotificationHelper.silenceChannelSound(channelProgress)
            NotificationHelper.applyProgressDefaults(channelProgress)
            NotificationsUtil.notificationManager.createNotificationChannel(channelProgress)
        }
        val standardView = RemoteViews(context.packageName, R.layout.noti_progress_similar)
        val expandedView = RemoteViews(context.packageName, R.layout.noti_progress_height_similar)
        val contentText = context.getString(R.string.noti_similar_progress_height_content)
        val type3 = 4
        // "from" is 4 here, distinct from the 3 the completion notification sends.
        val contentIntent = PendingIntentHelper.createPendingIntent(
            context, 2003, R.id.SimilarScanningFragment,
            SafetyRepositoryHolder.bundleOf(Pair("from", type3)), 0, 8
        )
        expandedView.setTextViewText(R.id.tv_app_name, context.getString(R.string.app_name))
        expandedView.setTextViewText(R.id.tv_top, contentText)
        expandedView.setProgressBar(R.id.progress_bar, 100, progress, false)
        expandedView.setTextViewText(R.id.tv_progress, "$progress%")
        standardView.setProgressBar(R.id.progress_bar, 100, progress, false)
        standardView.setTextViewText(R.id.tv_progress, "$progress%")
        standardView.setTextViewText(R.id.tv_top, contentText)
        if (SDK_INT >= 33) {
            standardView.setViewVisibility(R.id.ic_icon, View.GONE)
        }
        val diffBuilder = l0_2(context, "SIMILAR SCAN PROGRESS Id")
        val diffNotif = diffBuilder.t
        // Same API split as on completion, except q is never set here.
        if (SDK_INT >= 31) {
            diffBuilder.p = expandedView
            diffBuilder.o = standardView
        } else if (SDK_INT >= 29 && !com.facebook.appevents.g_2.j()) {
            diffBuilder.p = expandedView
            diffBuilder.o = expandedView
        } else {
            diffBuilder.p = standardView
            diffBuilder.o = standardView
        }
        diffBuilder.i = 0
        diffBuilder.c(16)
        diffBuilder.e = l0_2.b(contentText)
        diffNotif.sound = null
        diffNotif.audioStreamType = -1
        diffNotif.audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        diffNotif.icon = R.drawable.ic_notification_small_icon_junk
        diffBuilder.l = "SIMILAR SCAN PROGRESS Id"
        diffBuilder.g = contentIntent
        val diffArg = diffBuilder.a()
        if (ColorCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            // Reusing id 2003 replaces the earlier progress notification instead of stacking a new
            // one. The completion job later cancels it.
            NotificationsUtil.notificationManager.notify(2003, diffArg)
        }
        // Cleared only when manager.type is true, after the post attempt.
        if (manager.isDirty) {
            manager.isDirty = false
        }
    }
}
