/*
 * Each call that passes the guard advances a persisted step counter, noOpenAdCount, and shows the
 * notice for that step. The guard exits when notifications are disabled, or when
 * needShowLoadTimes2 exceeds 3 and noOpenAdTime has expired. Step 1 hands off to
 * NotificationsUtil.checkStorageAndNotify(20021). Steps 2 to 7 pick texts, icons, a destination, a
 * request code and a from code, then post through PendingIntentHelper under id 20021. Step 1 and
 * steps 2 to 7 both finish by writing needShowLoadTimes and stamping noOpenAdTime.
 */
package app.notify

import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import analytics.AnalyticsLogger
import analytics.ChannelConfigurer
import analytics.FileSizeFormatter
import analytics.NavigationHelper
import analytics.SystemUtils
import com.facebook.appevents.g_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import compat.ColorCompat
import bundles.SafetyRepositoryHolder
import settings.SettingsHolder

/**
 * Posts the no-open notification (id 20021), limited by the shown count and the last post time.
 */
object NoOpenAdNotificationPoster {

    suspend fun post() {
        // && binds tighter than ||, so the test reads disabled || (loads > 3 && expired). With
        // needShowLoadTimes2 = 4 and an expired time it returns. With needShowLoadTimes2 = 3 it
        // continues whatever the time. When it returns, the counter does not move.
        if (!SystemUtils.areNotificationsEnabled2(
                SettingsHolder.context()
            ) || SettingsHolder.prefs().needShowLoadTimes2 > 3 && FileSizeFormatter.isExpired(
                SettingsHolder.prefs().noOpenAdTime
            )
        ) {
            return
        }
        val num = SettingsHolder.prefs().noOpenAdCount
        val context = SettingsHolder.context()
        val step = num + 1
        // The counter is saved before any branch, so a step is used up even when nothing is later
        // shown. For example, a stored count of 1 gives step 2, the battery notice, and the next
        // call moves on to step 3.
        SettingsHolder.prefs().noOpenAdCount = step
        AnalyticsLogger.logEvent2("NOTI_NOOPEN_POP")
        if (step == 1) {
            // Step 1 records the load count and time, just as steps 2 to 7 do at the end, then
            // returns before any RemoteViews are built.
            SettingsHolder.prefs().needShowLoadTimes =
                SettingsHolder.prefs().needShowLoadTimes2 + 1
            SettingsHolder.prefs().noOpenAdTime = System.currentTimeMillis()
            AnalyticsLogger.logEvent2("NOTI_NOOPEN_JUNK_POP")
            NotificationsUtil.checkStorageAndNotify(20021)
            return
        }
        var from = 0
        var destinationId = 0
        var requestCode = 0
        // Step 2 gets the battery layouts, and every later step gets the junk and big-home
        // layouts.
        val smallRemoteViews: RemoteViews =
            if (step == 2) RemoteViews(context.packageName, R.layout.layout_notification_battery)
            else RemoteViews(context.packageName, R.layout.layout_notification_junk)
        val bigRemoteViews: RemoteViews =
            if (step == 2) RemoteViews(context.packageName, R.layout.layout_notification_big_battery)
            else RemoteViews(context.packageName, R.layout.layout_notification_big_home)
        // These defaults remain for steps above 7. destinationId then stays 0 and nothing is posted.
        var title: CharSequence = ""
        var smallIconRes = 0
        var clean: CharSequence = ""
        var bigTitle: CharSequence = ""
        var appIconRes: Int
        // Each step from 2 to 7 sets a destination, a request code and a from code that rise with
        // the step. For example, step 4 gives SimilarScanningFragment, 9023 and 64.
        when (step) {
            2 -> {
                smallIconRes = R.drawable.ic_noti_icon
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_BAT_POP")
                // On Android 13+ the small battery view hides its app-icon container. The icon
                // block below skips step 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) smallRemoteViews.setViewVisibility(
                    R.id.rl_app_icon,
                    View.GONE
                )
                requestCode = 9021
                from = 62

                destinationId = R.id.DeviceInfoScanFragment
                title = Html.fromHtml(
                    NavigationHelper.getText(R.string.no_open_ad_battery, context)
                )
                bigTitle = Html.fromHtml(
                    NavigationHelper.getText(R.string.no_open_ad_battery, context)
                )
                // Only step 2 sets its button label here, parsed as HTML. The second when below
                // sets the label for steps 3 to 7.
                clean = Html.fromHtml(NavigationHelper.getText(R.string.view, context))
            }

            3 -> {
                smallIconRes = R.drawable.ic_noti_clean_icon
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_LAR_POP")
                destinationId = R.id.LargeFilesScanFragment
                requestCode = 9022
                title =
                    Html.fromHtml(NavigationHelper.getText(R.string.large_scan_no_open_ad, context))
                bigTitle =
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.large_scan_no_open_ad,
                            context
                        )
                    )
                from = 63
            }

            4 -> {
                smallIconRes = R.drawable.ic_noti_clean_icon
                destinationId = R.id.SimilarScanningFragment
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_DUP_POP")
                requestCode = 9023
                title =
                    Html.fromHtml(NavigationHelper.getText(R.string.dup_scan_no_open_ad, context))
                bigTitle =
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.dup_scan_no_open_ad,
                            context
                        )
                    )
                from = 64
            }

            5 -> {
                smallIconRes = R.drawable.ic_noti_clean_icon
                requestCode = 9024
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_DEEP_POP")
                destinationId = R.id.AlsaLorScanFragment
                title =
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.deep_scan_no_open_ad,
                            context
                        )
                    )
                bigTitle =
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.deep_scan_no_open_ad,
                            context
                        )
                    )
                from = 65
            }

            6 -> {
                smallIconRes = R.drawable.ic_noti_clean_icon
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_SC_POP")
                destinationId = R.id.ScreenShotsScanFragment
                requestCode = 9025
                title =
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.screen_scan_comp_big,
                            context
                        )
                    )
                bigTitle =
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.screen_scan_comp_big,
                            context
                        )
                    )
                from = 66
            }

            7 -> {
                smallIconRes = R.drawable.ic_noti_clean_icon
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_COM_POP")

                // photoGuide2 chooses between the compression guide action and the compression
                // scan action. Both are passed as the destination id.
                destinationId = if (SettingsHolder.prefs().photoGuide2)
                    R.id.action_ResultFragment_to_ImageCompressionGuideFragment
                else
                    R.id.action_ResultFragment_to_ImageCompressionScanFragment
                requestCode = 9026
                title =
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.compress_scan_no_open_ad,
                            context
                        )
                    )

                bigTitle =
                    Html.fromHtml(
                        NavigationHelper.getText(
                            R.string.compress_scan_no_open_ad,
                            context
                        )
                    )
                from = 67
            }
        }


        // Step 2 has no case here and keeps the label set above. Steps above 7 keep an empty
        // label.
        when (step) {
            1 -> clean = NavigationHelper.getText(R.string.check, context)
            3 -> clean = NavigationHelper.getText(R.string.clean, context)
            4 -> clean = NavigationHelper.getText(R.string.clean, context)
            5 -> clean = NavigationHelper.getText(R.string.check, context)
            6 -> clean = NavigationHelper.getText(R.string.clean, context)
            7 -> clean = NavigationHelper.getText(R.string.check, context)
        }
        smallRemoteViews.setTextViewText(R.id.title_tv, title)
        bigRemoteViews.setTextViewText(R.id.title_tv, bigTitle)


        smallRemoteViews.setTextViewText(R.id.tv_clean, clean)
        bigRemoteViews.setTextViewText(R.id.tv_clean, clean)

        // The battery layouts get no app icon
        if (step != 2) {
            // The else branch makes appIconRes definitely assigned before use.
            when (step) {
                3 -> appIconRes = R.drawable.ic_guide_noti_large
                4 -> appIconRes = R.drawable.ic_guide_noti_sim
                5 -> appIconRes = R.drawable.ic_home_full_clean
                6 -> appIconRes = R.drawable.ic_guide_noti_screen
                7 -> appIconRes = R.drawable.ic_guide_noti_com
                else -> appIconRes = R.drawable.ic_noti_home
            }
            // On Android 13+ the small view hides the icon container instead of taking the image.
            // The big view always gets appIconRes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                smallRemoteViews.setViewVisibility(R.id.rl_app_icon, View.GONE)
            } else {
                smallRemoteViews.setImageViewResource(R.id.app_icon_iv, appIconRes)
            }

            bigRemoteViews.setImageViewResource(R.id.app_icon_iv, appIconRes)
        }

        // Everything from the pending intent to the timestamp update runs only for steps 2 to 7.
        if (destinationId != 0) {
            // The from code travels as a Bundle entry instead of an Intent extra.
            val bundle = SafetyRepositoryHolder.toBundle(
                Pair(
                    "from",
                    from
                )
            )

            // The step, its destination, the from bundle and the per-step request code (9021 to
            // 9026) all go to PendingIntentHelper.
            val pendingIntent = PendingIntentHelper.buildPendingIntent(context, step, destinationId,bundle,requestCode)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26+: the channel must exist before its first notification.
                val channel = NotificationChannelFactory.createHome20021Channel()
                NotificationChannelFactory.setHome20021Description(channel)
                channel.enableLights(true)
                ChannelConfigurer.applyVibration(channel)
                ChannelConfigurer.applyLockscreenVisibility(channel)
                NotificationChannelFactory.setBypassDnd(channel)
                NotificationsUtil.getNotificationManager().createNotificationChannel(channel)
            }
            val builder =
                NotificationCompat.Builder(context, "channel_id_20021")
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            builder.setSmallIcon(smallIconRes)
            builder.setChannelId("channel_id_20021")
            builder.setPriority(NotificationCompat.PRIORITY_MAX)

            // The slot choice matches the home poster. On Android 12+ the small view is collapsed
            // and heads-up and the big view is expanded. On 10 and 11 with g_2.j() false, the big
            // view fills all slots. Otherwise the small view fills all slots.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setCustomBigContentView(bigRemoteViews)
                builder.setCustomContentView(smallRemoteViews)
                builder.setCustomHeadsUpContentView(smallRemoteViews)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !g_2.j()) {
                builder.setCustomBigContentView(bigRemoteViews)
                builder.setCustomContentView(bigRemoteViews)
                builder.setCustomHeadsUpContentView(bigRemoteViews)
            } else {
                builder.setCustomBigContentView(smallRemoteViews)
                builder.setCustomContentView(smallRemoteViews)
                builder.setCustomHeadsUpContentView(smallRemoteViews)
            }
            val notification = builder.build()
            if (ColorCompat.checkSelfPermission(
                    context, "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Steps 2 to 7 all use id 20021, so a new step replaces a previous no-open notice
                // that is still showing.
                NotificationsUtil.getNotificationManager().notify(20021, notification)
            }

            // These run even without the permission, so a dropped notification still counts toward
            // the load limit and resets the time that isExpired checks.
            SettingsHolder.prefs().needShowLoadTimes =
                SettingsHolder.prefs().needShowLoadTimes2 + 1
            SettingsHolder.prefs().noOpenAdTime = System.currentTimeMillis()
        }
    }
}
