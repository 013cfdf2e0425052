/*
 * After a five-second suspension, builds a custom-layout notification and posts it, but only while
 * App.inBackground and ViewFinder.enabled are true and ViewFinder.noticeType is not 0. The notice
 * type chooses the battery layouts or the junk/home layouts, the title and button text, the small
 * icon, the app icon, the analytics event and a "from" code. That code reaches MainActivity
 * through a PendingIntent with request code 2007. On API 26+ the channel is set up before the
 * builder uses it. API level and g_2.j() decide which RemoteViews fill the collapsed, expanded and
 * heads-up slots.
 */
package app.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import analytics.AnalyticsLogger
import analytics.ChannelConfigurer
import analytics.NavigationHelper
import com.facebook.appevents.g_2
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import compat.ColorCompat
import kotlinx.coroutines.delay
import settings.SettingsHolder
import views.ViewFinder

/**
 * Posts the home notification (id 2007) five seconds after being started.
 */
object HomeNotificationPoster {

    /**
     * Suspends for 5000 ms before reading any state, so the background and enabled check sees the
     * state five seconds after the call, not the state at the call. If the calling coroutine is
     * cancelled during the delay, nothing is posted.
     */
    suspend fun post() {
        delay(5000)
        if (App.inBackground && ViewFinder.enabled) {
            // Type 0 returns before any layout, analytics or channel work, so no event is logged
            // for it.
            if (ViewFinder.noticeType == 0) return
            val context = SettingsHolder.context()

            // Only type 2 gets the battery layouts. Every other type, including values outside
            // 1..7, gets the junk and big-home layouts.
            val smallRemoteViews: RemoteViews =
                if (ViewFinder.noticeType == 2)
                    RemoteViews(context.packageName, R.layout.layout_notification_battery)
                else
                    RemoteViews(context.packageName, R.layout.layout_notification_junk)

            val bigRemoteViews: RemoteViews =
                if (ViewFinder.noticeType == 2)
                    RemoteViews(context.packageName, R.layout.layout_notification_big_battery)
                else
                    RemoteViews(context.packageName, R.layout.layout_notification_big_home)

            // This default of 23 survives only for types outside 1..7. Types 1 to 7 map to 70 to
            // 76, so type 3, for example, sends from = 72.
            var from = 23
            var smallIconRes: Int
            // Every branch assigns smallIconRes, which later becomes the small icon. Unknown types get
            // an empty title and ic_noti_icon.
            val title = when (ViewFinder.noticeType) {
                1 -> {
                    smallIconRes = R.drawable.ic_noti_clean_icon
                    // Each branch logs its event while the title is built, so the event fires even
                    // when the permission check below later drops the notification.
                    AnalyticsLogger.logEvent2("NOTI_HOME_JUNK_POP")
                    from = 70
                    // The small title joins the two junk strings with a space. The bigTitle below
                    // joins the same two strings with no space.
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.junk_scan_comp_start,
                            context
                        ) + " " + NavigationHelper.getText(R.string.junk_scan_comp_end, context)
                    )
                }

                2 -> {
                    AnalyticsLogger.logEvent2("NOTI_HOME_BAT_POP")
                    // On Android 13+ the app-icon container is hidden in the small battery view.
                    // The icon block further down skips type 2, so on older versions this view
                    // keeps whatever its layout defines.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        smallRemoteViews.setViewVisibility(R.id.rl_app_icon, View.GONE)
                    }
                    smallIconRes = R.drawable.ic_noti_icon
                    from = 71
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.view_your_remaining_battery_life,
                            context
                        )
                    )
                }

                3 -> {
                    smallIconRes = R.drawable.ic_noti_clean_icon
                    AnalyticsLogger.logEvent2("NOTI_HOME_LAR_POP")
                    from = 72
                    Html.fromHtml(NavigationHelper.getText(R.string.large_scan_comp_start, context))
                }

                4 -> {
                    smallIconRes = R.drawable.ic_noti_clean_icon
                    AnalyticsLogger.logEvent2("NOTI_HOME_DUP_POP")
                    from = 73
                    Html.fromHtml(NavigationHelper.getText(R.string.dup_scan_comp_start, context))
                }

                5 -> {
                    smallIconRes = R.drawable.ic_noti_clean_icon
                    AnalyticsLogger.logEvent2("NOTI_HOME_DEEP_POP")
                    from = 74
                    Html.fromHtml(NavigationHelper.getText(R.string.deep_scan_comp_start, context))
                }

                6 -> {
                    smallIconRes = R.drawable.ic_noti_clean_icon
                    // A zero percent is replaced by 2 and written back to ViewFinder. The title
                    // never shows 0, and bigTitle below reads the same value 2.
                    if (ViewFinder.scanPercent == 0) {
                        ViewFinder.scanPercent = 2
                    }
                    AnalyticsLogger.logEvent2("NOTI_HOME_SC_POP")
                    from = 75
                    Html.fromHtml(
                        NavigationHelper.getFormattedText(
                            context,
                            R.string.screen_scan_comp_start,
                            ViewFinder.scanPercent.toString()
                        )
                    )
                }

                7 -> {
                    smallIconRes = R.drawable.ic_noti_clean_icon
                    AnalyticsLogger.logEvent2("NOTI_HOME_COM_POP")
                    from = 76
                    Html.fromHtml(NavigationHelper.getText(R.string.compress_scan_comp_start, context))
                }

                else -> {
                    smallIconRes = R.drawable.ic_noti_icon
                    ""
                }
            }

            // For each type, bigTitle uses the same string as the title, with two exceptions. Type
            // 1 has no separating space, and type 7 uses compress_scan_comp_big instead of
            // compress_scan_comp_start.
            val bigTitle = when (ViewFinder.noticeType) {
                0 -> ""
                1 -> Html.fromHtml(
                    NavigationHelper.getText(
                        R.string.junk_scan_comp_start,
                        context
                    ) + NavigationHelper.getText(R.string.junk_scan_comp_end, context)
                )

                2 -> Html.fromHtml(
                    NavigationHelper.getText(
                        R.string.view_your_remaining_battery_life,
                        context
                    )
                )

                3 -> Html.fromHtml(
                    NavigationHelper.getText(R.string.large_scan_comp_start, context)
                )

                4 -> Html.fromHtml(NavigationHelper.getText(R.string.dup_scan_comp_start, context))

                5 -> Html.fromHtml(
                    NavigationHelper.getText(
                        R.string.deep_scan_comp_start,
                        context
                    )
                )

                6 -> Html.fromHtml(
                    NavigationHelper.getFormattedText(
                        context,
                        R.string.screen_scan_comp_start,
                        ViewFinder.scanPercent.toString()
                    )
                )

                7 -> Html.fromHtml(
                    NavigationHelper.getText(R.string.compress_scan_comp_big, context)
                )

                else -> {
                    ""
                }
            }


            // Only type 2's button label is parsed as HTML. The others are plain strings, and
            // unknown types get an empty label.
            val clean = when (ViewFinder.noticeType) {
                1 -> NavigationHelper.getText(R.string.check, context)
                2 -> Html.fromHtml(NavigationHelper.getText(R.string.view, context))
                3 -> NavigationHelper.getText(R.string.clean, context)
                4 -> NavigationHelper.getText(R.string.clean, context)
                5 -> NavigationHelper.getText(R.string.check, context)
                6 -> NavigationHelper.getText(R.string.clean, context)
                7 -> NavigationHelper.getText(R.string.check, context)
                else ->
                    ""
            }
            // The title may differ between the small and big views, but both views receive the
            // same clean label.
            smallRemoteViews.setTextViewText(R.id.title_tv, title)
            bigRemoteViews.setTextViewText(R.id.title_tv, bigTitle)


            smallRemoteViews.setTextViewText(R.id.tv_clean, clean)
            bigRemoteViews.setTextViewText(R.id.tv_clean, clean)

            // The battery layouts get no app icon
            if (ViewFinder.noticeType != 2) {
                // Unknown types fall back to ic_noti_home. Type 2 never reaches this block.
                val appIconRes = when (ViewFinder.noticeType) {
                    1 -> R.drawable.junk_noti_icon
                    3 -> R.drawable.ic_guide_noti_large
                    4 -> R.drawable.ic_guide_noti_sim
                    5 -> R.drawable.ic_home_full_clean
                    6 -> R.drawable.ic_guide_noti_screen
                    7 -> R.drawable.ic_guide_noti_com
                    else -> R.drawable.ic_noti_home
                }
                // On Android 13+ the small view hides the icon container instead of setting the
                // image. The big view gets the icon on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    smallRemoteViews.setViewVisibility(R.id.rl_app_icon, View.GONE)
                } else {
                    smallRemoteViews.setImageViewResource(R.id.app_icon_iv, appIconRes)
                }
                bigRemoteViews.setImageViewResource(R.id.app_icon_iv, appIconRes)
            }

            // The from value chosen in the title branch travels as an Int extra to MainActivity.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("from", from)
            // Request code 2007 with FLAG_UPDATE_CURRENT makes a later post update the extras of
            // an existing matching pending intent, so the latest from value is delivered. A
            // mutability flag is required from API 31.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    2007,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26+: the channel must exist before its first notification.
                val channel = NotificationChannelFactory.createHome2007Channel()
                NotificationChannelFactory.setHome2007Description(channel)
                channel.enableLights(true)
                ChannelConfigurer.applyVibration(channel)
                ChannelConfigurer.applyLockscreenVisibility(channel)
                NotificationChannelFactory.setBypassDnd(channel)
                NotificationsUtil.getNotificationManager().createNotificationChannel(channel)
            }
            // setChannelId below sets the same id again, so the two strings must be changed
            // together.
            val builder = NotificationCompat.Builder(context, "channel_id_2007")
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            builder.setSmallIcon(smallIconRes)
            builder.setChannelId("channel_id_2007")
            // Priority matters only below API 26. From 26 on, the channel's settings govern how
            // the notification is shown.
            builder.setPriority(NotificationCompat.PRIORITY_MAX)

            // On Android 12+ the small view is collapsed and heads-up and the big view is
            // expanded. On 10 and 11 with g_2.j() false, the big view fills all three slots.
            // Otherwise the small view fills all three.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setCustomBigContentView(bigRemoteViews)
                builder.setCustomContentView(smallRemoteViews)
                builder.setCustomHeadsUpContentView(smallRemoteViews)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !g_2.j()) {
                builder.setCustomBigContentView(bigRemoteViews)
                builder.setCustomContentView(bigRemoteViews)
                builder.setCustomHeadsUpContentView(bigRemoteViews)
            } else {
                builder.setCustomContentView(smallRemoteViews)
                builder.setCustomBigContentView(smallRemoteViews)
                builder.setCustomHeadsUpContentView(smallRemoteViews)
            }
            // The notification is built before the permission check, so all the layout work
            // happens even when nothing is posted.
            val build: Notification = builder.build()
            // Without the grant nothing is shown.
            if (ColorCompat.checkSelfPermission(
                    context,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Every home notice uses id 2007, so a new post replaces an earlier one that is
                // still showing.
                NotificationsUtil.getNotificationManager().notify(2007, build)
            }

            // This is logged whether or not the permission check let the notification through.
            AnalyticsLogger.logEvent2("NOTI_HOME_POP")
        }
    }
}
