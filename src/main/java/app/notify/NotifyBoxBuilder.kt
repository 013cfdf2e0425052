/*
 * Builds an ongoing notification from one RemoteViews layout, used as the normal, expanded and
 * heads-up content. Up to six app icons fill the icon slots, and the tip text includes the given
 * size. On API 26 and later, a channel is created before the builder is made with channel id
 * "cid_1002". Tapping the notification sends a PendingIntent from PendingIntentHelper. The object
 * also holds a fixed list of sixteen package names.
 */
package app.notify

import android.app.Notification
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.jallavan.junkfiles.mireria.junk.dradavo.R

import analytics.NotificationHelper
import analytics.SystemUtils
import notify.Notify

object NotifyBoxBuilder {

    fun createNotification(
        context: Context,
        junkItems: List<Notify>,
        size: Int
    ): Notification {
        val views = RemoteViews(context.packageName, R.layout.layout_notify_box)
        val iconViewIds = arrayOf(
            R.id.notify_box_iv1,
            R.id.notify_box_iv2,
            R.id.notify_box_iv3,
            R.id.notify_box_iv4,
            R.id.notify_box_iv5,
            R.id.notify_box_iv6
        )
        // Every slot is hidden first, so any slot without an item, or whose icon fails to load,
        // stays hidden. For example, three items show slots 1 to 3 and leave 4 to 6 gone.
        iconViewIds.forEach { views.setViewVisibility(it, View.GONE) }
        // Each app gets one of the six icon slots; extra apps are left out
        junkItems.zip(iconViewIds).forEach { image ->
            val id = image.second
            val packageName = image.first.packageName
            // A null bitmap or an exception for one package leaves only that slot hidden; the
            // remaining packages are still processed.
            try {
                val bitmap = SystemUtils.getPackageIconBitmap(context, packageName)
                if (bitmap != null) {
                    views.setViewVisibility(id, View.VISIBLE)
                    views.setImageViewBitmap(id, bitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The string resource is formatted with size as text and then parsed as HTML, so any
        // markup in the resource styles the tip.
        views.setTextViewText(
            R.id.notify_box_tips_tv,
            Html.fromHtml(context.getString(R.string.notify_collection_tips, size.toString()))
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+: the channel must exist before its first notification.
            val highChannel = NotificationChannelFactory.createCollectedChannel()
            highChannel.enableLights(true)
            NotificationHelper.silenceChannelSound(highChannel)
            NotificationHelper.applyCompleteDescription(highChannel)
            // This runs on every build. Creating a channel that already exists does not reset
            // settings the user has changed.
            NotificationsUtil.notificationManager.createNotificationChannel(highChannel)
        }
        val notificationCompat = NotificationCompat.Builder(context, "cid_1002")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            views.setViewVisibility(R.id.notify_box_iv, View.GONE)
        }
        notificationCompat.setSmallIcon(R.mipmap.ic_launcher)
        // One RemoteViews instance serves all three content slots, so the collapsed, expanded and
        // heads-up views show the same layout.
        notificationCompat.setContent(views)
        notificationCompat.setCustomBigContentView(views)
        notificationCompat.setCustomHeadsUpContentView(views)
        val pendingIntent = PendingIntentHelper.create(
            context,
            1002,
            R.id.NotifyFragment,
            null,
            9009,
            4
        )
        notificationCompat.setContentIntent(pendingIntent)
        notificationCompat.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // Because it is ongoing, the user cannot swipe the notification away; it stays until code
        // cancels it.
        notificationCompat.setOngoing(true)
        return notificationCompat.build()
    }

    val socialAppPackages: List<String> = listOf(
        "com.facebook.katana",
        "com.instagram.android",
        "com.twitter.android",
        "com.snapchat.android",
        "com.zhiliaoapp.musically",
        "com.whatsapp",
        "com.tencent.mm",
        "com.linkedin.android",
        "com.reddit.frontpage",
        "com.pinterest",
        "com.discord",
        "com.tumblr",
        "org.telegram.messenger",
        "com.viber.voip",
        "jp.naver.line.android",
        "com.tinder"
    )
}
