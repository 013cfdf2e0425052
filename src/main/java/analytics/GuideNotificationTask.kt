/*
 * Runs as a TimerTask, and its type picks the work: type 0 runs two independent notification
 * checks and then refreshes widgets, while any other type only refreshes widgets. The first check
 * posts a rotating feature-guide notification, cycling through six variants whose position is kept
 * in SettingsHolder.settings().notifyNumExit. The second posts a junk-cleaning reminder based on
 * cacheUpdateNotificationTime. Both need the app in the background, build small and big
 * RemoteViews, register their channel on API 26+, and post only when POST_NOTIFICATIONS is
 * granted. Settings and analytics are updated only after a post, so a blocked post is retried on a
 * later run.
 */
package analytics

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.text.Html
import android.text.Spanned
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.notify.JunkNotificationHelper
import app.notify.NotificationChannelFactory
import app.notify.NotificationsUtil
import app.notify.PendingIntentHelper
import settings.SettingsHolder
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import java.util.TimerTask

class GuideNotificationTask(val type: Int) : TimerTask() {

    override fun run() {
        when (type) {
            0 -> {
                // 通知定时器任务
                val notificationManager: NotificationManager? by NotificationsUtil.managerLazy
                // Filter task： If the phone can be clicked in the background and the installation time > 15 minutes.
                if (App.inBackground) {
                    val packageManager = SettingsHolder.context().packageManager
                    // Looks up this app's own install time by its hard-coded package name.
                    val firstInstallTime = try {
                        packageManager.getPackageInfo(
                            "com.jallavan.junkfiles.mireria.junk.dradavo",
                            0
                        ).firstInstallTime
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If the lookup fails, the install time becomes now, so nowTime -
                        // firstInstallTime is about 0 and the 15-minute check fails on this run.
                        System.currentTimeMillis()
                    }
                    val nowTime = System.currentTimeMillis()
                    // 15 * 60 * 1000 = 900,000 ms; no guide is posted until the app has been
                    // installed longer than that.
                    if (nowTime - firstInstallTime > 15 * 60 * 1000L) {
                        // notifyTime is stamped only after a guide is actually posted, so a
                        // blocked post leaves this 3-hour gap (10,800,000 ms) still met on later
                        // runs.
                        if (nowTime - SettingsHolder.settings().notifyTime > 3 * 60 * 60 * 1000L) {
                            val context = SettingsHolder.context()
                            val views = RemoteViews(context.packageName, R.layout.layout_notification_guide)
                            val bigViews = RemoteViews(context.packageName, R.layout.layout_notification_big_guide)
                            // The stored value is the last variant shown; incrementing and
                            // wrapping after 6 cycles through 1..6, so a stored 6 gives 7 and then
                            // 1, and a stored 0 gives 1.
                            var p_notifyNumExit: Int = SettingsHolder.settings().notifyNumExit
                            p_notifyNumExit = p_notifyNumExit + 1
                            if (p_notifyNumExit > 6) {
                                p_notifyNumExit = 1
                            }
                            // Every when branch, including else, assigns all of these, so each is
                            // definitely set before use below.
                            var title: Spanned
                            var buttonText: String
                            var from: Int
                            var id: Int
                            var requestCode: Int
                            var NAV_T_ID: Int
                            // Each variant fixes its title, button label, 'from' extra,
                            // notification id, request code and destination; the notification ids
                            // differ, so a newer post replaces only an earlier copy of the same
                            // variant.
                            when (p_notifyNumExit) {
                                1 -> {
                                    title = Html.fromHtml(NavigationHelper.getString(R.string.large_guide_noti, context))
                                    buttonText = NavigationHelper.getString(R.string.notify_clean_tag, context)
                                    from = 51
                                    id = 2009
                                    requestCode = 10001
                                    NAV_T_ID = R.id.LargeFilesScanFragment
                                }

                                2 -> {
                                    title = Html.fromHtml(NavigationHelper.getString(R.string.deep_guide_noti, context))
                                    buttonText = NavigationHelper.getString(R.string.scan, context)
                                    from = 52
                                    id = 2011
                                    requestCode = 10002
                                    NAV_T_ID = R.id.AlsaLorScanFragment
                                }

                                3 -> {
                                    title = Html.fromHtml(NavigationHelper.getString(R.string.screen_scan_guide_noti, context))
                                    buttonText = NavigationHelper.getString(R.string.notify_clean_tag, context)
                                    from = 55
                                    id = 2012
                                    requestCode = 10005
                                    NAV_T_ID = R.id.ScreenShotsScanFragment
                                }

                                4 -> {
                                    title = Html.fromHtml(NavigationHelper.getString(R.string.dup_guide_noti, context))
                                    buttonText = NavigationHelper.getString(R.string.check, context)
                                    from = 53
                                    id = 2013
                                    requestCode = 10003
                                    NAV_T_ID = R.id.SimilarScanningFragment
                                }

                                5 -> {
                                    // Variant 5 chooses its destination from photoGuide2: the
                                    // guide fragment when true, the scan fragment otherwise.
                                    if (SettingsHolder.settings().photoGuide2) {
                                        NAV_T_ID = R.id.ImageCompressionGuideFragment
                                    } else {
                                        NAV_T_ID = R.id.ImageCompressionScanFragment
                                    }
                                    title = Html.fromHtml(NavigationHelper.getString(R.string.compress_guide_noti, context))
                                    buttonText = NavigationHelper.getString(R.string.compress, context)
                                    from = 56
                                    id = 2014
                                    requestCode = 10006
                                }

                                6 -> {
                                    title = Html.fromHtml(NavigationHelper.getString(R.string.test_guide_noti, context))
                                    buttonText = NavigationHelper.getString(R.string.test_tag, context)
                                    from = 54
                                    id = 2015
                                    requestCode = 10004
                                    NAV_T_ID = R.id.SpeedTestFragment
                                }

                                else -> {
                                    // Reached only when the stored counter was negative, since
                                    // wrapping keeps every other value in 1..6; it repeats variant
                                    // 1.
                                    title = Html.fromHtml(NavigationHelper.getString(R.string.large_guide_noti, context))
                                    buttonText = NavigationHelper.getString(R.string.notify_clean_tag, context)
                                    from = 51
                                    id = 2009
                                    requestCode = 10001
                                    NAV_T_ID = R.id.LargeFilesScanFragment
                                }
                            }
                            // Chosen from the same counter, with the variant-1 icon as the same
                            // fallback as the else branch above.
                            val icon = when (p_notifyNumExit) {
                                1 -> R.drawable.ic_guide_noti_large
                                2 -> R.drawable.junk_noti_icon
                                3 -> R.drawable.ic_guide_noti_screen
                                4 -> R.drawable.ic_guide_noti_sim
                                5 -> R.drawable.ic_guide_noti_com
                                6 -> R.drawable.ic_guide_noti_test
                                else -> R.drawable.ic_guide_noti_large
                            }
                            // Both layouts get the same title, button text and icon, so the
                            // content matches whichever layout the API-level branch below puts in
                            // each slot.
                            views.setTextViewText(R.id.title_tv, title)
                            bigViews.setTextViewText(R.id.title_tv, title)
                            views.setTextViewText(R.id.tv_clean, buttonText)
                            bigViews.setTextViewText(R.id.tv_clean, buttonText)
                            views.setImageViewResource(R.id.app_icon_iv, icon)
                            bigViews.setImageViewResource(R.id.app_icon_iv, icon)
                            if (NAV_T_ID != 0) {
                                val intent = PendingIntentHelper.create(
                                    context,
                                    p_notifyNumExit,
                                    NAV_T_ID,
                                    bundleOf("from" to from),
                                    requestCode
                                )
                                val sdkInt = Build.VERSION.SDK_INT
                                if (sdkInt >= 26) {
                                    // API 26+: the channel must exist before its first notification.
                                    val channel = NotificationChannelFactory.guideChannel()
                                    // The channel is configured step by step and then passed to
                                    // finishChannel before registration; registering an existing
                                    // channel id again updates only the fields the platform allows
                                    // to change.
                                    ChannelConfig.configureGuide(channel)
                                    ChannelConfig.configureAlerts(channel)
                                    ChannelConfig.configureBadge(channel)
                                    ChannelConfig.configureLockscreen(channel)
                                    NotificationChannelFactory.finishChannel(channel)
                                    // notificationManager comes from a nullable lazy delegate; the
                                    // !! throws NullPointerException if the lazy yields null.
                                    notificationManager!!.createNotificationChannel(channel)
                                }
                                // "channel_id_2009" is given both here and to setChannelId; on API
                                // 26+ a channel with that id must be registered, or the
                                // notification is not shown.
                                val builder = NotificationCompat.Builder(context, "channel_id_2009")
                                // The title is a single space; the visible text comes from the
                                // custom RemoteViews.
                                builder.setContentTitle(" ")
                                builder.setAutoCancel(true)
                                builder.setContentIntent(intent)
                                builder.setSmallIcon(R.drawable.ic_noti_clean_icon)
                                builder.setChannelId("channel_id_2009")
                                // PRIORITY_MAX matters before API 26; from 26 on, the channel's
                                // importance decides instead.
                                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                                // 不同系统版本使用不同的自定义布局
                                if (sdkInt >= 31) {
                                    // On API 31+ the collapsed and heads-up slots use the small
                                    // layout, and only the expanded slot uses the big one.
                                    builder.setCustomBigContentView(bigViews)
                                    builder.setCustomContentView(views)
                                    builder.setCustomHeadsUpContentView(views)
                                } else if (sdkInt >= 29 && !com.facebook.appevents.g_2.j()) {
                                    // On API 29-30, when g_2.j() returns false, the big layout
                                    // fills all three slots.
                                    builder.setCustomBigContentView(bigViews)
                                    builder.setCustomContentView(bigViews)
                                    builder.setCustomHeadsUpContentView(bigViews)
                                } else {
                                    // Below API 29, or on 29-30 when that check is true, the small
                                    // layout fills all three slots.
                                    builder.setCustomBigContentView(views)
                                    builder.setCustomContentView(views)
                                    builder.setCustomHeadsUpContentView(views)
                                }
                                val notification = builder.build()
                                // If the permission is not granted, nothing is posted and neither
                                // the counter nor notifyTime changes, so the same variant is
                                // computed again on the next run.
                                if (ContextCompat.checkSelfPermission(
                                        context,
                                        "android.permission.POST_NOTIFICATIONS"
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    notificationManager!!.notify(id, notification)
                                    // The counter and time are saved only after notify, so the
                                    // next guide moves on to the following variant no sooner than
                                    // 3 hours later.
                                    SettingsHolder.settings().notifyNumExit = p_notifyNumExit
                                    SettingsHolder.settings().notifyTime = System.currentTimeMillis()
                                    // One event per variant; the else branch covers variant 1 and
                                    // any counter below 1.
                                    when (p_notifyNumExit) {
                                        2 -> AnalyticsLogger.logEvent2("FEA_NOTI_DEEP_POP")
                                        3 -> AnalyticsLogger.logEvent2("FEA_NOTI_SC_POP")
                                        4 -> AnalyticsLogger.logEvent2("FEA_NOTI_DUP_POP")
                                        5 -> AnalyticsLogger.logEvent2("FEA_NOTI_COM_POP")
                                        6 -> AnalyticsLogger.logEvent2("FEA_NOTI_ST_POP")
                                        else -> AnalyticsLogger.logEvent2("FEA_NOTI_LAR_POP")
                                    }
                                }
                            }
                        }
                    }
                }

                // This second check runs on every type-0 run whatever the first check did, using
                // its own lazily obtained manager.
                val notificationManager3: NotificationManager? by NotificationsUtil.managerLazy
                val nowTime = System.currentTimeMillis()
                val keyguardManager =
                    SettingsHolder.context().getSystemService("keyguard") as KeyguardManager
                val powerManager =
                    SettingsHolder.context().getSystemService("power") as PowerManager
                // Filter task： If the phone can be clicked in the background and the screen is not turned off.
                if (App.inBackground && (!keyguardManager.isKeyguardLocked && powerManager.isScreenOn)) {
                    // A stored 0 skips the reminder entirely; any other value is the reference
                    // time the elapsed days are counted from.
                    val p_cacheNotifyTime = SettingsHolder.settings().cacheUpdateNotificationTime
                    // Holds the time of the last posted reminder, written after notify below, and
                    // is checked with FileSizeFormatter.isToday before another reminder goes out.
                    val p_cacheNotifyFlag = SettingsHolder.settings().isFrequencyLimited
                    // Cache information update prompt
                    if (p_cacheNotifyTime != 0L) {
                        // More than 24 h (86,400,000 ms) must have passed since the reference
                        // time.
                        if (nowTime - p_cacheNotifyTime > 24 * 60 * 60 * 1000L && !FileSizeFormatter.isToday(p_cacheNotifyFlag)) {
                            val context = SettingsHolder.context()
                            val views = RemoteViews(context.packageName, R.layout.layout_notification_guide)
                            val bigViews = RemoteViews(context.packageName, R.layout.layout_notification_big_guide)
                            // Whole days by integer division: 36 h gives 1 and 72 h gives 3.
                            val cacheDay = ((nowTime - p_cacheNotifyTime) / 1000 / 60 / 60 / 24)
                            // The 24-hour check makes cacheDay at least 1, so the singular day
                            // string is used only when it is exactly 1.
                            val title = Html.fromHtml(
                                NavigationHelper.getFormattedString(
                                    context,
                                    R.string.junk_24_hour_noti,
                                    if (cacheDay <= 1) cacheDay.toString() + NavigationHelper.getString(
                                        R.string.day,
                                        context
                                    ) else cacheDay.toString() + NavigationHelper.getString(
                                        R.string.days,
                                        context
                                    )
                                )
                            )
                            val buttonText = NavigationHelper.getString(R.string.notify_clean_tag, context)
                            views.setTextViewText(R.id.title_tv, title)
                            bigViews.setTextViewText(R.id.title_tv, title)
                            views.setTextViewText(R.id.tv_clean, buttonText)
                            bigViews.setTextViewText(R.id.tv_clean, buttonText)
                            views.setImageViewResource(R.id.app_icon_iv, R.drawable.ic_noti_24_use_junk)
                            bigViews.setImageViewResource(R.id.app_icon_iv, R.drawable.ic_noti_24_use_junk)
                            // Counter 0, 'from' 57 and request code 10007 differ from all six
                            // guide variants, whose request codes run from 10001 to 10006.
                            val intent = PendingIntentHelper.create(
                                context,
                                0,
                                R.id.JunkFragment,
                                bundleOf("from" to 57),
                                10007
                            )
                            val sdkInt = Build.VERSION.SDK_INT
                            if (sdkInt >= 26) {
                                // API 26+: the channel must exist before its first notification.
                                val channel = NotificationChannelFactory.junkChannel()
                                ChannelConfig.configureJunk(channel)
                                ChannelConfig.configureAlerts(channel)
                                ChannelConfig.configureBadge(channel)
                                ChannelConfig.configureLockscreen(channel)
                                NotificationChannelFactory.finishChannel(channel)
                                // Same setup as the guide channel but for the junk channel,
                                // registered before the first post on API 26+.
                                notificationManager3!!.createNotificationChannel(channel)
                            }
                            // The fixed channel and notification id 20020 mean each new reminder
                            // replaces the previous one if it is still showing.
                            val builder = NotificationCompat.Builder(context, "channel_id_20020")
                            builder.setContentTitle(" ")
                            builder.setAutoCancel(true)
                            builder.setContentIntent(intent)
                            builder.setSmallIcon(R.drawable.ic_noti_clean_icon)
                            builder.setChannelId("channel_id_20020")
                            builder.setPriority(NotificationCompat.PRIORITY_MAX)
                            // Layout choice by API level is the same as for the guide notification
                            // above.
                            if (sdkInt >= 31) {
                                builder.setCustomBigContentView(bigViews)
                                builder.setCustomContentView(views)
                                builder.setCustomHeadsUpContentView(views)
                            } else if (sdkInt >= 29 && !com.facebook.appevents.g_2.j()) {
                                builder.setCustomBigContentView(bigViews)
                                builder.setCustomContentView(bigViews)
                                builder.setCustomHeadsUpContentView(bigViews)
                            } else {
                                builder.setCustomBigContentView(views)
                                builder.setCustomContentView(views)
                                builder.setCustomHeadsUpContentView(views)
                            }
                            val notification = builder.build()
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    "android.permission.POST_NOTIFICATIONS"
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                // Only a posted reminder logs the event and updates
                                // isFrequencyLimited, so a blocked post lets the reminder be tried
                                // again on the next run.
                                notificationManager3!!.notify(20020, notification)
                                AnalyticsLogger.logEvent2("DAILY_NOTI_JUNK_POP")
                                SettingsHolder.settings().isFrequencyLimited = System.currentTimeMillis()
                            }
                        }
                    }
                }



                // Widgets are refreshed at the end of every type-0 run, whether or not either
                // notification was posted.
                JunkNotificationHelper.refreshWidgets()
            }

            else -> {

                JunkNotificationHelper.refreshWidgets()
            }
        }

    }
}
