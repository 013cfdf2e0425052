/*
 * Runs a bound foreground service. onCreate posts the notification built by JunkNotificationHelper
 * under id 1001, refreshes it, starts a repeating GuideNotificationTask and logs Notibar_Start.
 * Binding returns a NotificationBinder that holds this service. onDestroy cancels the timer before
 * the service goes away.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import analytics.AnalyticsLogger
import analytics.GuideNotificationTask
import analytics.NavigationHelper
import app.notify.JunkNotificationHelper
import app.notify.NotificationBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.Timer

class NotificationService : Service() {

    private val binder: NotificationBinder = NotificationBinder(this)

    private val serviceScope = CoroutineScope(SupervisorJob() + NavigationHelper.dispatcher)

    private var guideTimer: Timer? = null

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        val ctx = baseContext
        startForeground(1001, JunkNotificationHelper.buildNotification(ctx))
        JunkNotificationHelper.refresh()
        // Schedule guide notification task
        val timer = Timer()
        // Fixed-rate scheduling: the first run comes after 10 s, then every 1 200 000 ms (20 min),
        // timed from the first start. If runs are delayed, the missed ones execute in quick
        // succession to catch up.
        timer.scheduleAtFixedRate(GuideNotificationTask(1), 10_000L, 1_200_000L)
        guideTimer = timer
        AnalyticsLogger.logEvent("Notibar_Start")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startForeground is repeated on each start command only for SDK 27 through 30 inclusive.
        // All other versions rely on the call in onCreate alone.
        if (Build.VERSION.SDK_INT < 31 && Build.VERSION.SDK_INT > 26) {
            val ctx = baseContext
            startForeground(1001, JunkNotificationHelper.buildNotification(ctx))
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Cancelling the timer stops its background thread, so no guide task runs after the
        // service is destroyed.
        guideTimer?.cancel()
        guideTimer = null
        super.onDestroy()
    }

}
