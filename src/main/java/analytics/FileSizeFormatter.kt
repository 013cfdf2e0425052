/*
 * Helpers for the storage screens: byte counts become FormattedSize values, and APK archives give
 * icons and version names. Notification permission is either requested or the settings screen
 * opened. Afterwards ViewFinder state is flagged, a delayed check is posted on the main thread,
 * and workers are scheduled. The file also holds lazily built system services, a network check, a
 * same-calendar-day check and an ADB flag.
 */
package analytics

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import settings.SettingsHolder
import views.ViewFinder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jallavan.junkfiles.mireria.junk.dradavo.MainActivity
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.roundToInt

/**
 * Each of these three values is built by its SystemServiceProvider on first access and then
 * reused; the type is Lazy<Any>, so readers cast the value.
 */
internal val lazyActivityManager = lazy(
    SystemServiceProvider.activityManagerProvider
)

internal val lazyKeyguardManager = lazy(
    SystemServiceProvider.keyguardManagerProvider
)

internal val lazyPowerManager = lazy(
    SystemServiceProvider.powerManagerProvider
)

/**
 * Divides by decimal units (1000, not 1024) and keeps two decimals by scaling by 100, rounding and
 * dividing back; for example 1,234,567 gives 123.4567, rounds to 123, so 1.23 MB.
 */
internal fun Long.formatFileSize(): FormattedSize {
    val Kilo = 1000
    val Mega = Kilo * 1000L
    val Giga = Mega * Kilo

    return when {
        this >= Giga -> {
            val gigabyte = (this.toFloat() / Giga.toFloat() * 100.0f).roundToInt() / 100f
            FormattedSize(gigabyte, "GB")
        }

        this >= Mega -> {
            val megabyte = (this.toFloat() / Mega.toFloat() * 100.0f).roundToInt() / 100f
            FormattedSize(megabyte, "MB")
        }

        // Strictly greater here, so exactly 1000 falls through to the byte branch as 1000.0 B.
        this > Kilo -> {
            val kilobyte = (this.toFloat() / 1000.toFloat() * 100.0f).roundToInt() / 100f
            FormattedSize(kilobyte, "KB")
        }

        else -> {
            val toFloat = this.toFloat()
            val roundToInt = (toFloat*100f).roundToInt()
            val byte = roundToInt/100f
            FormattedSize(byte, "B")
        }
    }
}
val defaultValue = 0

fun getApkIcon(apkPath: String): Drawable? {
    val packageManager = SettingsHolder.appContext().packageManager
    val packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, 1)
    if (packageArchiveInfo != null) {
        val applicationInfo = packageArchiveInfo.applicationInfo!!
        // Pointing both source paths at the archive lets loadIcon read the icon from the
        // uninstalled file's resources; a load failure returns null.
        applicationInfo.sourceDir = apkPath
        applicationInfo.publicSourceDir = apkPath
        return try {
            applicationInfo.loadIcon(packageManager)
        } catch (e: Exception) {
            null
        }
    }
    return null
}

fun getApkVersionName(apkPath: String): String {
    val packageManager = SettingsHolder.appContext().packageManager
    val packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, 1)
    if (packageArchiveInfo != null) {
        return try {
            // A null versionName makes !! throw, which the catch turns into an empty string, the
            // same result as an unreadable archive.
            packageArchiveInfo.versionName!!
        } catch (e: Exception) {
            ""
        }
    }
    return ""
}

internal fun FragmentActivity.requestNotificationPermission() {
    val activity = this

    // When this check passes, the runtime permission dialog is shown with request code 1 and
    // nothing else runs, so no listener is started on this path.
    if (com.bumptech.glide.d_2.shouldRequestNotificationPermission(activity)) {
        activity.requestPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            1
        )
        return
    }

    // Otherwise the user is sent to settings: the app's notification page on Android O and later,
    // its app-details page before that.
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, "com.jallavan.junkfiles.mireria.junk.dradavo")
            }
        } catch (e: Exception) {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", "com.jallavan.junkfiles.mireria.junk.dradavo", null)
            }
        }
    } else {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", "com.jallavan.junkfiles.mireria.junk.dradavo", null)
        }
    }

    // A missing settings activity is printed and reported to Crashlytics instead of crashing the
    // caller.
    try {
        activity.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    listenForPermissionChange(androidx.core.app.a_2(activity, 2))
}

internal fun FragmentActivity.openNotificationSettings() {
    // The flag is set before the request so it is already true when the settings screen or
    // permission dialog appears.
    ViewFinder.waitingForSettings = true
    requestNotificationPermission()

    listenForPermissionChange(androidx.core.app.a_2(this, 3))
}

private fun listenForPermissionChange(check: Runnable) {
    ViewFinder.state = 2

    // The check runs on the main thread 600 ms later, after the state is set to 2 above.
    Handler(Looper.getMainLooper()).postDelayed(check, 600)
    com.bumptech.glide.d_2.scheduleWorkers(10054, MainActivity::class.java)
}

internal fun Context.isNetworkAvailable() : Boolean{
    val connectivityManager =
         applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo

    return if (activeNetworkInfo != null) {
        activeNetworkInfo.isAvailable
    } else {
        false
    }
}

fun isSameDay(givenTimeMillis: Long): Boolean {
    val currentTimeMillis = System.currentTimeMillis()

    try {
        // From Android O on, both times become dates in the device's zone and are compared by
        // year, month and day.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val givenLocalDate = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(givenTimeMillis),
                ZoneId.systemDefault()
            )
            val currentLocalDate = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(currentTimeMillis),
                ZoneId.systemDefault()
            )

            return givenLocalDate.year == currentLocalDate.year &&
                    givenLocalDate.monthValue == currentLocalDate.monthValue &&
                    givenLocalDate.dayOfMonth == currentLocalDate.dayOfMonth
        } else {
            // Older versions, and any failure above, count whole days since the epoch in UTC at
            // 86,400,000 ms per day, so 90,000,000 is day 1 and matches 100,000,000 but not
            // 200,000,000 (day 2).
            val givenDay = givenTimeMillis / (24 * 60 * 60 * 1000)
            val currentDay = currentTimeMillis / (24 * 60 * 60 * 1000)
            return givenDay == currentDay
        }
    } catch (e: Exception) {
        val givenDay = givenTimeMillis / (24 * 60 * 60 * 1000)
        val currentDay = currentTimeMillis / (24 * 60 * 60 * 1000)
        return givenDay == currentDay
    }
}



/**
 * True only when the global ADB setting reads 1; a missing setting defaults to 0 and gives false.
 */
val Context.isAdbEnabled: Boolean
    get() = Settings.Global.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
