/*
 * Scans the device's launcher activities and fills a v.g_2 keyed by package name, then hands that
 * collection to onResult when the scan finishes. load runs synchronously on the thread that calls
 * it, so the caller picks the thread.
 */
package analytics

import android.content.Context
import core.ContextProvider
import model.IconEntry

class AppIconLoader(
    private val context: Context,
    private val onResult: (v.g_2<String, IconEntry>) -> Unit
) {

    fun load(){

        // Any exception, such as an icon lookup error, aborts the whole scan, and onResult is
        // then never called.
        try {
            val manager = context.packageManager
            val launcherActivityList = SystemUtils.getLauncherActivities(context)
            // The capacity is a tenth of the JVM's current heap size in kilobytes. For example, a
            // 64 MiB heap (67108864 bytes) gives 65536 KB and a capacity of 6553.
            val maxSize = Runtime.getRuntime().totalMemory().toInt() / 1024 / 10
            val iconCache: v.g_2<String, IconEntry> = v.g_2(maxSize)

            for (info in launcherActivityList) {
                // Packages that PackageChecker reports as having no launcher activity are skipped
                // before any label or icon is loaded.
                if (!PackageChecker.getInstance().hasLauncherActivity(context, info.activityInfo.packageName)) continue

                val packageName = info.activityInfo.packageName
                val label = info.loadLabel(manager).toString()
                val icon = NavigationHelper.getAppIcon(packageName)

                // Only packages for which NavigationHelper finds an icon get an entry. A package
                // listed by several launcher activities is put once per activity under the same
                // key.
                if (icon != null) {
                    SystemUtils.getAppIcon(ContextProvider.getContext(), packageName)
                    iconCache.put(packageName, IconEntry(22))
                }
            }

            onResult(iconCache)

        } catch (e: Exception){
            e.printStackTrace()
        }

    }

}
