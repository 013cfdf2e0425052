package analytics

import android.content.Context
import android.content.pm.PackageManager
import utils.DeviceUtils

/**
 * The safety white list's checks after the user comes back from a system screen.
 *
 * [removed]: true while the package [pkg] is still installed (the uninstall was not done), so the
 * entry stays; false once it is gone.
 */
fun Context.removed(pkg: String?): Boolean {
    if (pkg.isNullOrEmpty()) return false
    return try {
        packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** True while the developer options are turned on. */
fun Context.onType(): Boolean = DeviceUtils.isDeveloperModeEnabled(this)
