package analytics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity

/**
 * The helpers of FileSizeFormatter.kt in the forms the app calls them:
 * FileSizeFormatter.x(args...). Several names mean the same helper; each delegates to the
 * top-level function.
 */
object FileSizeFormatter {

    // Static reads of the file's defaultValue (0) that the callers keep.
    @JvmField
    val state: Int = defaultValue

    @JvmField
    val flags: Int = defaultValue

    @JvmField
    val sizeUnit: Int = defaultValue

    // ---- sizes in decimal units, such as 1.23 MB ----

    @JvmStatic
    fun format(bytes: Long): FormattedSize = bytes.formatFileSize()

    @JvmStatic
    fun of(bytes: Long): FormattedSize = bytes.formatFileSize()

    @JvmStatic
    fun from(bytes: Long): FormattedSize = bytes.formatFileSize()

    @JvmStatic
    fun fromBytes(bytes: Long): FormattedSize = bytes.formatFileSize()

    @JvmStatic
    fun formatSize(bytes: Long): FormattedSize = bytes.formatFileSize()

    @JvmStatic
    fun formatFileSize(bytes: Long): FormattedSize = bytes.formatFileSize()

    @JvmStatic
    fun getInstance(bytes: Long): FormattedSize = bytes.formatFileSize()

    // ---- APK files ----

    @JvmStatic
    fun getApkIcon(apkPath: String): Drawable? = analytics.getApkIcon(apkPath)

    @JvmStatic
    fun iconOf(apkPath: String): Drawable? = analytics.getApkIcon(apkPath)

    @JvmStatic
    fun getApkVersionName(apkPath: String): String = analytics.getApkVersionName(apkPath)

    // ---- network ----

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkAvailable()

    @JvmStatic
    fun isConnected(context: Context): Boolean = context.isNetworkAvailable()

    // ---- notification permission ----

    @JvmStatic
    fun openNotificationSettings(activity: FragmentActivity) {
        activity.openNotificationSettings()
    }

    @JvmStatic
    fun requestNotificationAccess(activity: FragmentActivity) {
        activity.requestNotificationPermission()
    }

    @JvmStatic
    fun refresh(activity: FragmentActivity) {
        activity.requestNotificationPermission()
    }

    // ---- days ----

    @JvmStatic
    fun isToday(timeMillis: Long): Boolean = isSameDay(timeMillis)

    /**
     * True while timeMillis is today: the day's allowance, counted from that time, is used up.
     */
    @JvmStatic
    fun isExpired(timeMillis: Long): Boolean = isSameDay(timeMillis)

    // ---- device risks ----

    /** USB debugging is the risk the safety screen rechecks. */
    @JvmStatic
    fun isRiskPresent(context: Context): Boolean = context.isAdbEnabled
}
