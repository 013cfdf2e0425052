/*
 * Groups device and package helpers used across the app: usage-access and notification-access
 * checks, package lookups, memory, storage and battery figures, icon-to-bitmap conversion,
 * receiver registration, widget pinning and a suspending permission dialog. Most methods catch
 * exceptions, print them and return a fallback instead of throwing: 3, 3500.0, 0, an empty list or
 * the default app icon. Icons flow from getAppIcon to getPackageIconBitmap or drawableToBitmap
 * depending on the API level. The memory percentage combines /proc/meminfo with ActivityManager.
 * The functions at the end only forward to others under the names their callers use.
 */
package analytics

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.JunkWidget
import java.io.BufferedReader
import java.io.FileReader
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.fragment.app.FragmentManager
import app.dialogs.StoragePermissionDialog
import app.zenbebex.ResumeCallback

object SystemUtils {

    private val widgetListeners: MutableList<Any> = CopyOnWriteArrayList()
    const val DEFAULT_STATE = 0

    /**
     * context must not be null, because the !! throws NullPointerException otherwise.
     */
    fun areNotificationsEnabled2(context: Context?): Boolean {
        return NotificationManagerCompat.from(context!!).areNotificationsEnabled()
    }

    /**
     * Returns 1 when usage access is granted, 2 when it is not granted
     * and 3 when the check fails.
     */
    fun getUsageAccessState(context: Context): Int {
        // The value stays 3 only when an exception skips the assignment below. A normal run that
        // does not return 1 ends at 2.
        var usageAccessState = 3
        try {
            val appOpsManager =
                context.applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOpsManager.checkOpNoThrow(
                "android:get_usage_stats",
                Process.myUid(), context.packageName
            )
            // MODE_DEFAULT means the app-op has no explicit setting, so the PACKAGE_USAGE_STATS
            // permission decides. Any mode other than DEFAULT or ALLOWED, such as IGNORED or
            // ERRORED, falls through to 2.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                val checkResult =
                    context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS")
                if (checkResult == PackageManager.PERMISSION_GRANTED) {
                    return 1
                }
            } else if (mode == AppOpsManager.MODE_ALLOWED) {
                return 1
            }
            usageAccessState = 2
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return usageAccessState
    }

    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean {
        // The secure setting lists enabled listener components as flattened ComponentName strings
        // joined by ':'. When it is null or empty, the method returns false.
        val flat = Settings.Secure.getString(
            context.contentResolver,
            "enabled_notification_listeners"
        )
        if (!TextUtils.isEmpty(flat)) {
            val names = flat.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (name in names) {
                val componentName: ComponentName? =
                    ComponentName.unflattenFromString(name)
                // Matching is by package only, so any listener service in this package counts.
                // Entries that cannot be parsed give null and are skipped.
                if (componentName != null && TextUtils.equals(
                        context.packageName,
                        componentName.packageName
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        var packageInfo: ApplicationInfo? = null
        try {
            // GET_UNINSTALLED_PACKAGES also finds apps removed with their data kept. A package
            // that is not found throws, which leaves packageInfo null and gives false.
            packageInfo =
                context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    fun getPackageNameFromApk(context: Context, path: String?): String {
        val packageManager = context.packageManager
        // path must not be null. An archive that cannot be parsed gives null info, and the method
        // then returns an empty string.
        val packageInfo =
            packageManager.getPackageArchiveInfo(path!!, 0)
        var packageName = ""
        if (packageInfo != null) {
            val appInfo = packageInfo.applicationInfo
            packageName = appInfo?.packageName ?: ""
        }
        return packageName
    }

    fun getAppLabel(application: Application, packageName: String): String {
        val packageManager = application.packageManager
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // When the package is not found, the label falls back to the literal "APP".
        return (if (applicationInfo != null) applicationInfo.loadLabel(packageManager) else "APP").toString()
    }

    fun getMemoryUsagePercent(activity: FragmentActivity): Int {
        var totalMemory = 0L
        try {
            val reader = FileReader("/proc/meminfo")
            val bufReader = BufferedReader(reader, 8192)
            // Only the first line of /proc/meminfo is read, which is the MemTotal line in kB. For
            // example, "MemTotal:  3809296 kB" splits on whitespace into MemTotal:, 3809296 and
            // kB.
            val memInfo = bufReader.readLine()
            val pattern = Pattern.compile("\\s+")
            val parts = pattern.split(memInfo, 0)
            totalMemory = parts[1].toInt().toLong()
            bufReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Scaled by 1024 to compare with availMem, which is in bytes.
        val totalAvailMemory = (totalMemory * 1024).toDouble()
        // The used share is (total - available) / total. For example, 4000000 kB is 4096000000
        // bytes; with 1024000000 bytes available this gives 0.75, returned as 75.
        return (((totalAvailMemory - getAvailableMemory(activity)) / totalAvailMemory) * 100).toInt()
    }

    fun getAvailableMemory(context: Context): Double {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val outInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(outInfo)
        // availMem is in bytes, which is why the kB totals elsewhere are multiplied by 1024 before
        // comparing.
        return outInfo.availMem.toDouble()
    }

    /**
     * Reads the battery capacity through the hidden PowerProfile class,
     * falling back to 3500 when it is not available.
     */
    fun getBatteryCapacity(context: Context): Double {
        return try {
            // PowerProfile is not public API, so it is reached by reflection. A missing class,
            // constructor or method, or a result that is not a Double, all land in the catch.
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val powerProfile = powerProfileClass.getConstructor(Context::class.java).newInstance(context)
            powerProfileClass.getMethod("getBatteryCapacity").invoke(powerProfile) as Double
        } catch (e: Exception) {
            e.printStackTrace()
            3500.0
        }
    }

    fun getTotalMemory(): Double {
        var totalMemory: Long = 0
        try {
            val reader = FileReader("/proc/meminfo")
            val bufReader = BufferedReader(reader, 8192)
            val memInfo = bufReader.readLine()
            val pattern = Pattern.compile("\\s+")
            val parts = pattern.split(memInfo, 0)
            totalMemory = parts[1].toInt().toLong()
            bufReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Converts the kB figure to bytes. The result is 0 when /proc/meminfo could not be read or
        // parsed.
        return (totalMemory * 1024).toDouble()
    }

    fun getUsedStoragePercent(): Int {
        // Measures the internal data partition: block size times block count gives bytes, and
        // availableBlocksLong counts only blocks usable by apps. For example, 64 GB total with 16
        // GB available gives 75.
        val statFsTotal = StatFs(Environment.getDataDirectory().path)
        val totalSpace =
            (statFsTotal.blockSizeLong * statFsTotal.blockCountLong).toFloat()
        val statFsAvail = StatFs(Environment.getDataDirectory().path)
        val availableSpace =
            (statFsAvail.blockSizeLong * statFsAvail.availableBlocksLong).toFloat()
        val percent = ((totalSpace - availableSpace) / totalSpace) * 100
        return percent.roundToInt()
    }

    fun dpToPx(context: Context, dp: Float): Float {
        val metrics = context.resources.displayMetrics
        // density is the scale factor over 160 dpi, so 8 dp on a density-2.0 screen is 16 px.
        return dp * metrics.density
    }

    fun getAppIcon(context: Context, packageName: String): Bitmap? {
        return try {
            // From API 26 the icon may be an AdaptiveIconDrawable, which getPackageIconBitmap
            // flattens. Below 26, a BitmapDrawable's own bitmap is returned and any other drawable
            // is drawn onto a new bitmap.
            if (Build.VERSION.SDK_INT >= 26) {
                getPackageIconBitmap(context.packageManager, packageName)
            } else {
                val drawable = context.packageManager.getApplicationIcon(packageName)
                if (drawable is BitmapDrawable) drawable.bitmap ?: null
                else drawableToBitmap(drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure, such as an unknown package, the platform's default app icon is
            // rendered instead. The result is still null if that drawable has no intrinsic size.
            ContextCompat.getDrawable(context, android.R.drawable.sym_def_app_icon)?.let {
                drawableToBitmap(
                    it
                )
            }

        }
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // A drawable without an intrinsic size, such as a color drawable reporting -1, cannot size
        // a bitmap, so null is returned.
        return if (width <= 0 || height <= 0) null
        else {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            bitmap as Bitmap
        }
    }

    private fun getPackageIconBitmap(packageManager: PackageManager, packageName: String): Bitmap? {
        val drawable =
            packageManager.getApplicationIcon(packageName)
        return if (drawable is BitmapDrawable) drawable.bitmap ?: null
        else if (drawable is AdaptiveIconDrawable) {
            // Stacks the background under the foreground, so the bitmap keeps both layers without
            // any launcher shape mask.
            val layerDrawable = LayerDrawable(arrayOf(drawable.background, drawable.foreground))
            val width = layerDrawable.intrinsicWidth
            val height = layerDrawable.intrinsicHeight
            if (width <= 0 || height <= 0) null
            else {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The bounds come from the canvas, which was created with the layer drawable's own
                // width and height.
                layerDrawable.setBounds(0, 0, canvas.width, canvas.height)
                layerDrawable.draw(canvas)
                bitmap
            }
        } else drawableToBitmap(drawable)
    }

    fun getLauncherActivities(context: Context): List<ResolveInfo> {
        var launcherActivities: List<ResolveInfo> = ArrayList()
        try {
            // MAIN plus LAUNCHER selects activities shown in the app launcher. A package with
            // several such activities appears once per activity.
            val mainIntent = Intent("android.intent.action.MAIN", null)
            mainIntent.addCategory("android.intent.category.LAUNCHER")
            val manager = context.packageManager
            launcherActivities = manager.queryIntentActivities(mainIntent, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return launcherActivities
    }

    fun registerReceiverCompat(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?
    ): Intent? {
        // From API 26, registration is delegated to NotificationHelper.registerExportedReceiver.
        // Below that, the plain registerReceiver is used.
        return if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.registerExportedReceiver(context, receiver, filter)
        } else context.registerReceiver(receiver, filter)
    }

    fun requestPinWidget(context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        // Below API 26, or when the launcher cannot pin widgets, nothing is requested and no
        // callback broadcast follows.
        if (Build.VERSION.SDK_INT >= 26) {
            val isRequestPinAppWidgetSupported = widgetManager.isRequestPinAppWidgetSupported
            if (isRequestPinAppWidgetSupported) {
                val myProvider =
                    ComponentName(context, JunkWidget::class.java)
                val successIntent = Intent().apply {
                    action = "WidgetPinSuccess_1"
                }
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated requests share one
                // PendingIntent. Its broadcast with action "WidgetPinSuccess_1" is sent back if
                // the widget gets pinned.
                val pendingCallback =
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        successIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                NotificationHelper.requestPinWidget(widgetManager, myProvider, pendingCallback)
            }
        }
    }

    /**
     * Suspends until the dialog triggers one of its callbacks. Each ResumeCallback holds the
     * continuation with 2 for confirm or 3 for dismiss, and the value it resumes with becomes this
     * function's result.
     */
    suspend fun showStoragePermissionDialog(fragmentManager: FragmentManager): Any? =
        suspendCancellableCoroutine { continuation ->
            val dialog = StoragePermissionDialog().apply {
                confirmCallback = ResumeCallback(continuation, 2)
                dismissCallback = ResumeCallback(continuation, 3)
            }
            dialog.showSafely(fragmentManager)

        }

    /**
     * Gives the same result as areNotificationsEnabled2, so context must not be null here either.
     */
    fun areNotificationsEnabled(context: Context?): Boolean = areNotificationsEnabled2(context)

    /** An installed app: its label, its package id and its source path. */
    data class InstalledApp(val name: String, val packageId: String, val path: String)

    /**
     * The apps installed on the device, other than this one. With storeOnlyUniqueNames an app whose
     * label was already listed is left out; with storePath each listed app's data folder under
     * Android/data is handed to appPaths, so the scans can tell app folders from left-overs.
     */
    fun getInstalledApps(
        context: Context,
        appPaths: (String) -> Unit,
        storeOnlyUniqueNames: Boolean,
        storePath: Boolean
    ): List<InstalledApp> {
        val packageManager = context.packageManager
        val result = ArrayList<InstalledApp>()
        val names = HashSet<String>()
        // A failing package query yields an empty list, so the method returns no apps rather than
        // throwing.
        val installed: List<ApplicationInfo> = try {
            packageManager.getInstalledApplications(0)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        for (info in installed) {
            if (info.packageName == context.packageName) continue
            val name = info.loadLabel(packageManager).toString()
            // names.add returns false for a label already seen, so the first app with a given
            // label in the query's order is kept.
            if (storeOnlyUniqueNames && !names.add(name)) continue
            // sourceDir falls back to an empty string, so InstalledApp.path is never null.
            result.add(InstalledApp(name, info.packageName, info.sourceDir ?: ""))
            if (storePath) {
                // The path handed to appPaths starts at /Android/data/ with no storage-root prefix
                // and no trailing separator.
                appPaths("/Android/data/" + info.packageName)
            }
        }
        return result
    }

    /** Shows the storage permission prompt and answers whether the user allowed it. */
    suspend fun showDialogAndAwait(fragmentManager: FragmentManager): Boolean =
        showStoragePermissionDialog(fragmentManager) == true

    /** The boost screen's name for [getMemoryUsagePercent]. */
    fun getRamUsagePercent(activity: androidx.fragment.app.FragmentActivity): Int = getMemoryUsagePercent(activity)

    /** The notify bar's name for [getAppIcon]: the app's launcher icon as a bitmap. */
    fun getPackageIconBitmap(context: Context, packageName: String): Bitmap? = getAppIcon(context, packageName)

    /** The APK scan's name for [getPackageNameFromApk]: the package an archive declares, or "". */
    fun getPackageName(context: Context, apkPath: String): String = getPackageNameFromApk(context, apkPath)

    /** The APK scan's name for [isPackageInstalled]. */
    fun isInstalled(context: Context, packageName: String): Boolean = isPackageInstalled(context, packageName)
}
