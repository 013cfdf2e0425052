/*
 * Builds the scan page's list of launcher apps and then navigates on. loadInstalledApps sets the
 * scanning tip and adjusts the fragment's ad state. It clears the old results, then walks the
 * launcher activities. Each app that passes the checks adds its label to pendingItems and, unless
 * a second flag is set, a selected boost item. The boost items are shuffled and stored in both the
 * view model and the fragment. LoadInstalledAppsCoroutine wraps that call as a suspend function
 * taking a CoroutineScope.
 */
package app.braviro

import analytics.PackageHelper
import analytics.SystemUtils
import android.content.pm.ResolveInfo
import com.bumptech.glide.c_2 as GlideHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView
import ads2.NativeAdManager
import settings.SettingsHolder
import kotlinx.coroutines.CoroutineScope
import java.util.Collections

internal suspend fun BraviRoScanFragment.loadInstalledApps() {
    (binding?.e as ScanView?)?.tipsTv?.text = getString(R.string.scanning_running_app)
    // The two checks are independent, so one pass can both initialise and then release the
    // fragment's ads.
    if (!GlideHelper.isFragmentAllowed(this)) {
        GlideHelper.initFragmentAds(this)
    }
    if (!NativeAdManager.isAdAvailable()) {
        GlideHelper.releaseFragmentAds(this)
    }
    val model = viewModel
    // Both lists are cleared first so a rerun does not append to the previous scan's results.
    pendingItems.clear()
    model.usageItems.clear()
    val pkgManager = SettingsHolder.context().applicationContext.packageManager
    val infos = SystemUtils.getLauncherActivities(SettingsHolder.context())
    val items: MutableList<BoostItem> = ArrayList()
    val itr: Iterator<ResolveInfo> = infos.iterator()
    // Activities are checked one by one. Nothing here removes duplicates, so a package with
    // several launcher activities can appear more than once.
    while (true) {
        if (!itr.hasNext()) {
            break
        }
        val resolveInfo = itr.next() as ResolveInfo
        PackageHelper.getInstance()
        // Apps with flag bit 1 set, packages that are not available, and this app's own
        // package are skipped.
        if ((resolveInfo.activityInfo.applicationInfo.flags and 1) == 0
            && PackageHelper.hasLauncherActivity(App.appContext, resolveInfo.activityInfo.packageName)
            && "com.jallavan.junkfiles.mireria.junk.dradavo" != resolveInfo.activityInfo.packageName
        ) {
            val name = resolveInfo.loadLabel(pkgManager).toString()
            pendingItems.add(name)
            val pkg = resolveInfo.activityInfo.packageName
            // Apps with this flag set are listed by name only, not as boost items
            if ((resolveInfo.activityInfo.applicationInfo.flags and 2097152) <= 0) {
                val item = BoostItem()
                item.selected = true
                item.path = pkg
                item.title = name
                items.add(item)
            }
        }
    }
    // Randomises the boost list on each scan, while pendingItems keeps the launcher order.
    Collections.shuffle(items as List<*>?)

    // The view model and the fragment then hold the same list object, so a change through one is
    // seen through the other.
    model.usageItems = items
    scannedItems = items
    // Runs only after both references are set.
    navigateAfterScan()
}

/** The scan page's start task: lists the launcher apps, then navigates on (see loadInstalledApps). */
class LoadInstalledAppsCoroutine(val fragment: BraviRoScanFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is not used.
     */
    constructor(fragment: BraviRoScanFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.loadInstalledApps()
}
