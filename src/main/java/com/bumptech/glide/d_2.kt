/*
 * Declares an abstract base whose subclasses implement ad loading, rewarded loading and success or
 * error callbacks, plus a companion of static helpers. updateWidgetData checks storage access,
 * then either launches a JunkWidgetUpdate on Dispatchers.IO or calls updateWidget at once with a
 * zero size. scheduleWorkers cancels work tagged MonitorWork and CancelWork, writes MonitorWork's
 * static fields, then enqueues a MonitorWork now and a CancelWork 15 seconds later. The rest are
 * standalone checks, coroutine-context helpers, request watermarking and lenient number parsing,
 * and the short-named members at the end only forward to them.
 */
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
import kotlinx.serialization.ExperimentalSerializationApi
import kotlin.Function2
import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.CoroutineContext as CoroutineContext2
import kotlin.coroutines.CoroutineContext.Element as CoroutineElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineKey
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import kotlin.reflect.KClass
import com.google.android.gms.ads.AdRequest
import a9.AdOptions
import app.battery2.TaggedHolder
import t2.DialogViewBinding
import m0.PermissionState
import analytics.FileSizeFormatter
import analytics.FormattedSize
import app.junk.JunkWidgetUpdate
import app.notify.PendingIntentHelper
import androidx.work.WorkManager as WorkManagerProvider
import androidx.core.app.ActivityCompat
import settings.SettingsHolder
import bundles.SafetyRepositoryHolder
import androidx.core.content.ContextCompat
import coroutines.CoroutineLauncher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import androidx.work.OneTimeWorkRequest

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
        // Tests attachment, GONE, INVISIBLE, any other non-VISIBLE value, then alpha, in that
        // order, returning the first failing reason. Null means attached, VISIBLE and alpha not
        // exactly 0, so alpha 0.01 still passes; parent visibility and screen position are not
        // checked.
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

        // False below API 33. From 33 on, it is true when PermissionState.isEnabled() is false, or
        // when the system reports no rationale should be shown for POST_NOTIFICATIONS.
        @JvmStatic
        fun shouldRequestNotificationPermission(context: FragmentActivity): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ((!PermissionState.isEnabled()
                    && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.POST_NOTIFICATIONS))
                    || !ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.POST_NOTIFICATIONS))
        }

        // The background drawable becomes a bitmap, skipped when the drawable is missing, and the
        // size shows with any fractional part dropped, so 12.8 shows as 12. A tap fires the
        // pending intent built with R.id.JunkFragment and from = 40. context must be non-null, or
        // the !! throws NullPointerException before anything is drawn.
        @JvmStatic
        internal fun updateWidget(
            context: Context?,
            manager: AppWidgetManager,
            widgetId: Int,
            size: FormattedSize
        ) {
            val views = RemoteViews(context!!.getPackageName(), R.layout.wgt_junk_1)
            val bg = ContextCompat.getDrawable(context, R.mipmap.bg_wgt_junk_nor_1)
            if (bg != null) {
                views.setImageViewBitmap(R.id.iv_wdg_bg, SafetyRepositoryHolder.toBitmap(bg))
            }
            views.setTextViewText(R.id.tv_junk_size, size.size.toInt().toString())
            views.setTextViewText(R.id.tv_junk_unit, size.unit)
            var pd: PendingIntent? = PendingIntentHelper.create(
                context, 2008, R.id.JunkFragment,
                SafetyRepositoryHolder.bundleOf(Pair("from", 40)),
                9008
            )
            views.setOnClickPendingIntent(R.id.rl_wdg, pd)
            manager.updateAppWidget(widgetId, views)
        }

        // Throws IllegalArgumentException with errorMessage.toString(), so a null message becomes
        // the text "null".
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            require(expression) { errorMessage.toString() }
        }

        // Zero passes; only negative values throw, with no message.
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


        // Creates a coroutine from block that is neither started nor intercepted. Resuming the
        // returned continuation with Unit runs block on receiver and hands its result or exception
        // to completion.
        @JvmStatic
        fun createCoroutine(
            completion: Continuation2<Unit>,
            receiver: Any?,
            block: Function2<Any?, Continuation2<Unit>, Any?>
        ): Continuation2<Unit> {
            @Suppress("UNCHECKED_CAST")
            return (block as suspend Any?.() -> Unit).createCoroutineUnintercepted(receiver, completion)
        }




        // Returns element only when its key equals key, else null: the one-element form of a
        // context lookup by key.
        @JvmStatic
        fun getCoroutineElement(element: CoroutineElement, key: CoroutineKey<*>): CoroutineElement? {
            return if (element.key == key) {
                element
            } else {
                null
            }
        }


      // Wraps cont with the ContinuationInterceptor found in its own context, or returns cont
      // itself when that context has none.
      @JvmStatic
      fun getIntercepted(cont: Continuation2<*>): Continuation2<*> {
        return cont.intercepted()
        }

        // Removing a key from a one-element context leaves either the empty context or the element
        // unchanged.
        @JvmStatic
        fun minusCoroutineElement(element: CoroutineElement, key: CoroutineKey<*>): CoroutineContext2 {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        // An empty context returns element itself; otherwise each element of context is added onto
        // element in turn. So a context entry with the same key replaces element: element A plus a
        // context holding A' gives a context with A'.
        @JvmStatic
        fun plusCoroutineContext(element: CoroutineElement, context: CoroutineContext2): CoroutineContext2 {
            return if (context === EmptyCoroutineContext) element else
                context.fold(element as CoroutineContext2) { acc, next -> acc + next }
        }

        // Returns the KClass recorded in the descriptor, or null when it has none.
        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun getCoroutineScope(wrapper: SerialDescriptor): KClass<*>? {
            return wrapper.capturedKClass
        }

        // Storage access means all-files access on API 30+ and a granted WRITE_EXTERNAL_STORAGE
        // below that. Without it, the widget is drawn at once showing size 0.
        @JvmStatic
        fun updateWidgetData(context: Context, mgr: AppWidgetManager, widgetId: Int) {
            var hasPermission = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    hasPermission = true
                }
            } else if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                hasPermission = true
            }
            if (hasPermission) {
                val task: JunkWidgetUpdate =
                    JunkWidgetUpdate(context, mgr, widgetId, null)
                CoroutineLauncher.launch(GlobalScope,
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
            if (TextUtils.isEmpty(watermark)) return

            // An existing extraInfo map is changed in place and set back, keeping its other keys;
            // a new HashMap is made only when none exists. Nothing is written when the watermark
            // is empty either.
            var extraInfo = aPageBaseFeatures.getExtraInfo()
            if (extraInfo == null) {
                extraInfo = HashMap<String, Any>()
            }
            extraInfo.put("admob_watermark", watermark)
            aPageBaseFeatures.setExtraInfo(extraInfo)
        }

        // Old MonitorWork and CancelWork jobs are cancelled first, and a failure there is printed
        // and ignored. MonitorWork's static monitorState and workerClass are set before its
        // request is enqueued, then MonitorWork is enqueued at once and CancelWork after 15
        // seconds. Since that state lives in static fields, a later call overwrites it for any
        // MonitorWork still running.
        @JvmStatic
        fun scheduleWorkers(menu_clicked: Int, activityclass: Class<*>) {
            try {
                val context = App.appContext
                WorkManagerProvider.getInstance(SettingsHolder.appContext())
                    .cancelAllWorkByTag("MonitorWork")
                WorkManagerProvider.getInstance(SettingsHolder.appContext())
                    .cancelAllWorkByTag("CancelWork")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val worker1Builder =
                OneTimeWorkRequest.Builder(MonitorWork::class.java)
            worker1Builder.addTag("MonitorWork")
            val worker1 = worker1Builder.build()

            MonitorWork.monitorState = menu_clicked

            MonitorWork.workerClass = activityclass

            val context = App.appContext
            WorkManagerProvider.getInstance(SettingsHolder.appContext())
                .enqueue(worker1)
            val worker2Builder =
                OneTimeWorkRequest.Builder(CancelWork::class.java)
            worker2Builder.addTag("CancelWork")
            worker2Builder.setInitialDelay(15L, TimeUnit.SECONDS)
            // Throws only when the current time plus 15 s in ms would pass Long.MAX_VALUE.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= TimeUnit.SECONDS.toMillis(15L)) {
                throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
            }
            val worker2 = worker2Builder.build()
            WorkManagerProvider.getInstance(SettingsHolder.appContext())
                .enqueue(worker2)
        }

        // Trims leading and trailing characters up to and including space, then parses. A null
        // input becomes "null" and, like any unparsable text, yields 0.0; for example, "  3.5\n"
        // gives 3.5.
        @JvmStatic
        fun parseDoubleSafe(input: String?): Double {
            try {
                return input.toString().trim { it <= ' ' }.toDouble()
            } catch (ignored: Exception) {
            }
            return 0.0
        }

        // Drops everything from the last '.' on, so the value is truncated, not rounded: "12.9"
        // gives 12 and "-3.7" gives -3. Text that still fails returns 0, as does null: "1.2.3" is
        // left as "1.2", ".5" is left empty, and some values are beyond Int range.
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

        // Same truncation as parseIntSafe but parsed as Long, so "3000000000.7" gives 3000000000;
        // failures and null give 0.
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

        // A null input throws at !! and is caught, so the result is the empty string; otherwise it
        // is the number's own toString.
        @JvmStatic
        fun numberToString(input: Number?): String {
            var result = ""
            try {
                result = input!!.toString()
            } catch (ignored: Exception) {
            }
            return result
        }

        // The forms the callers use (R8's short names), each delegating to the member above.

        @JvmStatic
        fun b(context: FragmentActivity): Boolean = shouldRequestNotificationPermission(context)

        @JvmStatic
        internal fun c(context: Context?, manager: AppWidgetManager, widgetId: Int, size: FormattedSize) =
            updateWidget(context, manager, widgetId, size)

        @JvmStatic
        fun f(reference: Any?, errorMessage: String?) = checkNotNull(reference, errorMessage)

        @JvmStatic
        fun p(element: CoroutineElement, context: CoroutineContext2): CoroutineContext2 =
            plusCoroutineContext(element, context)

        @JvmStatic
        fun q(context: Context, mgr: AppWidgetManager, widgetId: Int) = updateWidgetData(context, mgr, widgetId)

        @JvmStatic
        fun s(menu_clicked: Int, activityclass: Class<*>) = scheduleWorkers(menu_clicked, activityclass)

        /** numberToString; the camera output's date-taken value is the time in ms as text. */
        @JvmStatic
        fun w(input: Number?): String = numberToString(input)
    }
}
