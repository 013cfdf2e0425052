/*
 * Refreshes one junk home-screen widget. Three size totals are computed in parallel on the IO
 * dispatcher, then summed and formatted. Depending on the total and the long cache check, the
 * result either goes into a junk layout with the size and a tap intent into the junk screen, or
 * goes to d_2.c with the formatted size. JunkWidgetUpdate carries the context, manager and widget
 * id so the refresh can run as a coroutine block in the given scope.
 */
package app.junk

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import analytics.CacheTimeChecks
import analytics.SystemUtils
import androidx.core.content.ContextCompat as ColorCompat
import app.notify.PendingIntentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import session.CleanSessionState as ScanFlags

internal suspend fun CoroutineScope.updateJunkWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    // This is reset on every refresh, so a true value left by an earlier run does not carry into
    // this one.
    ScanFlags.cancelled = false

    // The three size scans run in parallel on the IO dispatcher
    val appsCacheSize = async(SupervisorJob() + Dispatchers.IO, block = StorageSizeCoroutine(context, null) as suspend CoroutineScope.() -> Long)
    // The casts let the class-based blocks be passed where async expects a receiver lambda. Each
    // async gets its own SupervisorJob as parent, so cancelling the launching scope does not
    // cancel these scans.
    val adJunkSize = async(SupervisorJob() + Dispatchers.IO, block = CacheSizeCoroutine(2, null) as suspend CoroutineScope.() -> Long)
    val fileJunkSize = async(SupervisorJob() + Dispatchers.IO) { app.zenbebex.refreshJob() }
    // If any await throws, the refresh returns and the widget is left as it was. For example,
    // totals of 100, 0 and 50 give a result of 150.
    val result = try { appsCacheSize.await() + adJunkSize.await() + fileJunkSize.await() } catch (e: Exception) { return }

    val sizeInfo = analytics.FileSizeFormatter.format(result)
    // The full layout is used only when the total is above 10 and the long cache check reports
    // expired. Otherwise it falls to the else branch.
    if (result > 10 && CacheTimeChecks.isLongCacheExpired()) {
        val views = RemoteViews(context.packageName, R.layout.wgt_junk_1)
        val bm = ColorCompat.getDrawable(context, R.mipmap.bg_wgt_junk_1)
        if (bm != null) {
            val bitmap = bm.toBitmap()
            views.setImageViewBitmap(R.id.iv_wdg_bg, bitmap)
        }

        // The size is truncated to an integer, so a formatted 3.7 shows as 3 beside its unit.
        views.setTextViewText(R.id.tv_junk_size, sizeInfo.size.toInt().toString())
        views.setTextViewText(R.id.tv_junk_unit, sizeInfo.unit)

        // The tap intent targets the junk destination with a from value of 40. It is bound below
        // to the widget's root view.
        val pendingIntent = PendingIntentHelper.create(
            context,
            2008,
            R.id.JunkFragment,
            bundleOf("from" to 40),
            9008
        )

        views.setOnClickPendingIntent(R.id.rl_wdg, pendingIntent)

        appWidgetManager.updateAppWidget(appWidgetId, views)
    } else {
        // The update is handed to d_2.c with the manager, the widget id and the formatted size.
        com.bumptech.glide.d_2.c(context, appWidgetManager, appWidgetId, sizeInfo)
    }
}

/** The widget refresh as a coroutine block, launched by d_2.updateWidgetData. */
class JunkWidgetUpdate(
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, completion: kotlin.coroutines.Continuation<*>?) :
        this(context, appWidgetManager, appWidgetId)

    /**
     * Runs the refresh as an extension of the launching scope, so the async scans are started from
     * that scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.updateJunkWidget(context, appWidgetManager, appWidgetId)
}
