package com.bumptech.glide

import android.Manifest
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.work.CancelWork
import com.jallavan.junkfiles.mireria.junk.dradavo.work.MonitorWork
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kg.TemperatureUnit
import kotlin.Function2
import cf.Continuation2
import cf.CoroutineContext2
import cf.CoroutineElement
import cf.CoroutineKey
import cf.EmptyContext
import cf.CombineOperation
import df.ScopedContinuation
import df.ContextScopedContinuation
import ef.CreatableLambda
import ef.InterceptedContinuation
import ig.CoroutineWrapper
import ig.ProxyWrapper
import sf.ProxyMethod
import ud.AdRequest
import a9.AdOptions
import app.battery2.TaggedHolder
import t2.DialogViewBinding
import m0.PermissionState
import analytics.FileSizeFormatter
import analytics.FormattedSize
import app.junk.JunkWidgetUpdate
import app.notify.PendingIntentHelper
import app.db.schema.WorkManagerProvider
import ye.ImageBean
import e5.SettingsHolder
import d5.SafetyRepositoryHolder
import f0.ColorCompat
import wf.CoroutineLauncher
import wf.CoroutineScopeHolder
import kotlinx.coroutines.Dispatchers
import sc.UsagePermissionDialogBinding

abstract class d_2 {

    abstract fun loadAd(
        context: Context, adUnitId: String,
        aPageBaseFeatures: AdRequest, adOptions: AdOptions, subPage: TaggedHolder
    )

    abstract fun loadRewardedAd(
        context: Context,
        request: AdRequest, adOptions: AdOptions, subPage: TaggedHolder
    )

    abstract fun onError(error: Throwable?)

    abstract fun onSuccess(ad: DialogViewBinding?)

    companion object {
        @JvmStatic
        fun getViewVisibilityReason(view: View): String? {
            if (!view.isAttachedToWindow()) return "notAttached"
            val visibility = view.getVisibility()
            if (visibility == View.GONE) return "viewGone"
            if (visibility == View.INVISIBLE) return "viewInvisible"
            if (visibility != View.VISIBLE) return "viewNotVisible"
            if (view.getAlpha() == 0f) return "viewAlphaZero"
            return null
        }

        @JvmStatic
        fun shouldRequestNotificationPermission(context: FragmentActivity): Boolean {
            // Always false below API 33, where this permission does not exist.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ((!PermissionState.isEnabled()
                    && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.POST_NOTIFICATIONS))
                    || !androidx.core.app.d_2.c(context, Manifest.permission.POST_NOTIFICATIONS))
        }

        @JvmStatic
        fun updateWidget(
            context: Context?,
            manager: AppWidgetManager,
            widgetId: Int,
            size: FormattedSize
        ) {
            // `context` must be non-null, or `!!` throws.
            val views = RemoteViews(context!!.getPackageName(), R.layout.wgt_junk_1)
            val bg = ColorCompat.getDrawable(context, R.mipmap.bg_wgt_junk_nor_1)
            if (bg != null) {
                views.setImageViewBitmap(R.id.iv_wdg_bg, SafetyRepositoryHolder.toBitmap(bg))
            }
            // The number is truncated, not rounded. For example, 12.7 shows as "12".
            views.setTextViewText(R.id.tv_junk_size, size.value.toInt().toString())
            views.setTextViewText(R.id.tv_junk_unit, size.unit)
            var pd: PendingIntent? = PendingIntentHelper.create(
                context, 2008, R.id.JunkFragment,
                SafetyRepositoryHolder.bundleOf(ImageBean("from", 40)),
                9008
            )
            views.setOnClickPendingIntent(R.id.rl_wdg, pd)
            manager.updateAppWidget(widgetId, views)
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            require(expression) { errorMessage.toString() }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }


        @JvmStatic
        fun createCoroutine(
            completion: Continuation2<Unit>,
            receiver: Any?,
            block: Function2<Any?, Continuation2<Unit>, Any?>
        ): Continuation2<Unit> {
            return if (block is CreatableLambda)
            block.create(receiver, completion)
            else {
                val context = completion.context
                if (context === EmptyContext.instance)
                    ScopedContinuation(completion, receiver, block)
                else
                    ContextScopedContinuation(completion, context, block, receiver)
            }
        }




        @JvmStatic
        fun getCoroutineElement(element: CoroutineElement, key: CoroutineKey<*>): CoroutineElement? {
            return if (element.key == key) {
                element
            } else {
                null
            }
        }


      @JvmStatic
      fun getIntercepted(cont: Continuation2<*>): Continuation2<*> {
        val intercepting: InterceptedContinuation? = cont as? InterceptedContinuation
        return intercepting?.intercepted() ?: cont
        }

        @JvmStatic
        fun minusCoroutineElement(element: CoroutineElement, key: CoroutineKey<*>): CoroutineContext2 {
            // Removing the element's own key leaves an empty context. Any other key returns the
            // element unchanged.
            return if (element.key == key) EmptyContext.instance else element
        }

        @JvmStatic
        fun plusCoroutineContext(element: CoroutineElement, context: CoroutineContext2): CoroutineContext2 {
            // Adding a lone element to an empty context returns just that element. Otherwise the
            // context is folded onto it.
            return if (context === EmptyContext.instance) element else
                context.fold(element, CombineOperation.instance) as CoroutineContext2
        }

        @JvmStatic
        fun getCoroutineScope(wrapper: CoroutineWrapper): ProxyMethod? {
            if (wrapper is ProxyWrapper) {
                return wrapper.method
            } else if (wrapper is TemperatureUnit) {
                return getCoroutineScope((wrapper as TemperatureUnit).inner)
            }
            return null
        }

        @JvmStatic
        fun updateWidgetData(context: Context, mgr: AppWidgetManager, widgetId: Int) {
            var hasPermission = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    hasPermission = true
                }
            } else if (ColorCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                hasPermission = true
            }
            if (hasPermission) {
                val task: JunkWidgetUpdate =
                    JunkWidgetUpdate(context, mgr, widgetId, null)
                CoroutineLauncher.launch(CoroutineScopeHolder.scope,
                    Dispatchers.IO, 0, task, 2)
            } else {
                updateWidget(context, mgr, widgetId, FileSizeFormatter.format(0L))
            }
        }

        /**
         * 将 AdMob 水印写入请求的 extraInfo
         * @param aPageBaseFeatures PAG 请求
         * @param placementId 为空时不写入
         * @param adConfiguration ad config
         */
        @JvmStatic
        fun applyWatermark(aPageBaseFeatures: PAGRequest, placementId: String?, adConfiguration: MediationAdConfiguration) {
            if (TextUtils.isEmpty(placementId)) return

            val watermark = adConfiguration.getWatermark()
            // Nothing is written when the configuration has no watermark.
            if (TextUtils.isEmpty(watermark)) return

            // An existing extra-info map is reused and its watermark key overwritten. A new map is
            // created only when none is set.
            var extraInfo = aPageBaseFeatures.getExtraInfo()
            if (extraInfo == null) {
                extraInfo = HashMap<String, Any>()
            }
            extraInfo.put("admob_watermark", watermark)
            aPageBaseFeatures.setExtraInfo(extraInfo)
        }

        @JvmStatic
        fun scheduleWorkers(menu_clicked: Int, activityclass: Class<*>) {
            // Cancelling earlier tagged work first keeps repeated calls from stacking workers. A
            // failed cancel is swallowed and enqueueing still proceeds.
            try {
                val context = App.appContext
                WorkManagerProvider.getInstance(SettingsHolder.getAppContext())
                    .cancelAllWorkByTag("MonitorWork")
                WorkManagerProvider.getInstance(SettingsHolder.getAppContext())
                    .cancelAllWorkByTag("CancelWork")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val worker1Builder =
                UsagePermissionDialogBinding(MonitorWork::class.java)
            worker1Builder.tags.add("MonitorWork")
            val worker1 = worker1Builder.build()

            // The static fields are set before enqueueing so the worker can read them.
            MonitorWork.monitorState = menu_clicked

            MonitorWork.workerClass = activityclass

            val context = App.appContext
            WorkManagerProvider.getInstance(SettingsHolder.getAppContext())
                .enqueue(worker1)
            val worker2Builder =
                UsagePermissionDialogBinding(CancelWork::class.java)
            worker2Builder.tags.add("CancelWork")
            // `CancelWork` starts 15 s (15_000 ms) after enqueueing.
            worker2Builder.workSpec.initialDelay = TimeUnit.SECONDS.toMillis(15L)
            if (Long.MAX_VALUE - System.currentTimeMillis() <= worker2Builder.workSpec.initialDelay) {
                throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
            }
            val worker2 = worker2Builder.build()
            WorkManagerProvider.getInstance(SettingsHolder.getAppContext())
                .enqueue(worker2)
        }

        @JvmStatic
        fun parseDoubleSafe(input: String?): Double {
            // Null becomes the text "null", which fails to parse and returns 0.0. Characters at or
            // below space are trimmed from both ends.
            try {
                return input.toString().trim { it <= ' ' }.toDouble()
            } catch (ignored: Exception) {
            }
            return 0.0
        }

        @JvmStatic
        fun parseIntSafe(input: Any?): Int {
            try {
                if (input != null) {
                    val `val` = input.toString().trim { it <= ' ' }
                    return if (`val`.contains(".")) `val`.substring(0, `val`.lastIndexOf(".")).toInt()
                    else `val`.toInt()
                }
            } catch (ignored: Exception) {
            }
            return 0
        }

        @JvmStatic
        fun parseLongSafe(input: Any?): Long {
            try {
                if (input != null) {
                    val `val` = input.toString().trim { it <= ' ' }
                    return if (`val`.contains(".")) `val`.substring(0, `val`.lastIndexOf(".")).toLong()
                    else `val`.toLong()
                }
            } catch (ignored: Exception) {
            }
            return 0
        }

        @JvmStatic
        fun numberToString(input: Number?): String {
            var result = ""
            try {
                result = input!!.toString()
            } catch (ignored: Exception) {
            }
            return result
        }
    }
}
