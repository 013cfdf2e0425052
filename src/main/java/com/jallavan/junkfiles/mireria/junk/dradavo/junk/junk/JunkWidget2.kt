/*
 * Draws a home-screen widget that shows the total junk size and opens the junk screen when tapped.
 * onUpdate passes each widget id to refreshWidget, which first checks storage access. With access,
 * an IO coroutine takes a cached total or adds up three scans run in parallel. The total is
 * formatted into a size and unit. refreshWidget then either builds the red alert layout itself or
 * hands off to updateWidgetViews for the blue normal layout, and both layouts use the same tap
 * target and click intent.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk

import android.Manifest
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import analytics.FormattedSize as SizeInfo
import app.junk.JunkCacheScanner as JunkSizeCalculator
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import app.notify.PendingIntentHelper as PendingClickIntents
import analytics.CacheTimeChecks
import session.CleanSessionState as RefreshGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class JunkWidget2 : AppWidgetProvider() {
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }

    /**
     * The elvis return exits onUpdate itself, not just the lambda, so a null manager ends the loop
     * at the first id with a non-null context and no widget is refreshed.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds?.forEach { appWidgetId ->
            context?.let {
                refreshWidget(it, appWidgetManager ?: return, appWidgetId)
            }
        }
    }

    companion object {
        /**
         * Picks the style from permission, total size and cache age; once access is granted, all
         * view work happens on a background coroutine, so this method returns before the widget
         * changes.
         */
        fun refreshWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // From Android R on, all-files access is checked; older versions check the
            // WRITE_EXTERNAL_STORAGE runtime grant instead.
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            }else {
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }
            if(!hasPermission){
                // 没有存储权限时直接显示 0
                updateWidgetViews(context, appWidgetManager, appWidgetId, analytics.FileSizeFormatter.format(0L))
                return
            }

            // 先取已缓存的垃圾总大小
            var sizeTotal = JunkSizeCalculator.cacheSizeDefault
            GlobalScope.launch(Dispatchers.IO) {
                RefreshGuard.cancelled = false
                // 没有缓存值时并行计算各类垃圾大小
                if (sizeTotal <= 0L) {
                    // Each async gets its own Job, so it is not a child of the launch: a failing
                    // scan cancels neither its siblings nor the outer coroutine, and its exception
                    // only surfaces at await.
                    val appsCacheSize = async(Dispatchers.IO + Job()) { JunkSizeCalculator.appsCacheSize(context) }
                    val fileJunkSize = async(Dispatchers.IO + Job()) { JunkSizeCalculator.fileJunkSize() }
                    val adJunkSize = async(Dispatchers.IO + Job()) { JunkSizeCalculator.adJunkSize() }
                    try {
                        val appsCacheValue = appsCacheSize.await()
                        val fileJunkValue = fileJunkSize.await()
                        val adJunkValue = adJunkSize.await()
                        sizeTotal = appsCacheValue + fileJunkValue + adJunkValue
                    } catch (e: Exception) {
                        return@launch
                    }
                }

                val sizeInfo = analytics.FileSizeFormatter.format(sizeTotal)
                // Red styling needs both a non-zero total and an expired long-cache check; a zero
                // total or an unexpired check falls through to the blue layout, so a total of 0
                // always shows blue.
                if (sizeTotal > 0L && CacheTimeChecks.isLongCacheExpired()) {
                    // 有垃圾时使用红色提醒样式
                    val cView = RemoteViews(context.packageName, R.layout.wgt_junk_2)
                    ContextCompat.getDrawable(context, R.mipmap.ic_wgt_junk_2)?.let {
                        cView.setImageViewBitmap(R.id.iv_wdg_icon, it.toBitmap())
                    }
                    ContextCompat.getDrawable(context, R.mipmap.bg_wgt_junk_2)?.let {
                        cView.setImageViewBitmap(R.id.iv_wdg_bg, it.toBitmap())
                    }
                    // toInt() drops any fraction of the formatted size, so a size of 12.7 displays
                    // as 12 followed by the unit.
                    cView.setTextViewText(R.id.tv_junk_size, sizeInfo.size.toInt().toString() + " " + sizeInfo.unit)
                    cView.setInt(R.id.tv_clean, "setBackgroundResource", R.drawable.btn_wgt_red)

                    cView.setOnClickPendingIntent(
                        R.id.rl_wdg,
                        PendingClickIntents.create(
                            context,
                            0x7d8,
                            R.id.JunkFragment,
                            bundleOf("from" to 40),
                            0x2330
                        )
                    )

                    appWidgetManager.updateAppWidget(appWidgetId, cView)

                } else {
                    updateWidgetViews(context, appWidgetManager, appWidgetId, sizeInfo)
                }
            }
        }

        /**
         * Builds the blue normal layout, used both for the no-permission zero state and for totals
         * that miss the red condition; it runs on the caller's thread, the main thread in the
         * no-permission path and IO otherwise.
         */
        fun updateWidgetViews(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            sizeInfo: SizeInfo
        ) {
            val cView = RemoteViews(context.packageName, R.layout.wgt_junk_2)
            ContextCompat.getDrawable(context, R.mipmap.ic_wgt_junk_2_nor)?.let {
                cView.setImageViewBitmap(R.id.iv_wdg_icon, it.toBitmap())
            }
            ContextCompat.getDrawable(context, R.mipmap.bg_wgt_junk_nor_2)?.let {
                cView.setImageViewBitmap(R.id.iv_wdg_bg, it.toBitmap())
            }
            cView.setTextViewText(R.id.tv_junk_size, sizeInfo.size.toInt().toString() + " " + sizeInfo.unit)
            cView.setInt(R.id.tv_clean, "setBackgroundResource", R.drawable.btn_wgt_blue)

            cView.setOnClickPendingIntent(
                R.id.rl_wdg,
                PendingClickIntents.create(
                    context,
                    0x7d8,
                    R.id.JunkFragment,
                    bundleOf("from" to 40),
                    0x2330
                )
            )

            appWidgetManager.updateAppWidget(appWidgetId, cView)
        }
    }
}
