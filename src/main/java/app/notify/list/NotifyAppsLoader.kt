/*
 * Builds the notification app list by reading saved package names from the CollectNotifyApp table,
 * then listing launchable, non-system apps other than this one. Each app goes under the common or
 * the other section, depending on Delegates.commonApps. Each row's flag is set by whether its
 * package is absent from that table. The finished list is handed to the ScannedTopHolder through
 * ItemStateUpdater on the main thread.
 */
package app.notify.list

import android.content.Intent

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.app.NotifyAppsFragment

import settings.SettingsHolder

import emptydir.EmptyDirItemComparator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import analytics.PackageHelper

import app.notify.Delegates

import rc.AppInfo
import rc.CommonAppItem
import rc.CommonAppTitle
import rc.HeaderItem
import rc.NotifyAppItem
import rc.OtherAppItem
import rc.OtherAppTitle

import notify.CollectNotifyApp

/**
 * Runs as a coroutine body, so the database and package queries happen on the launching dispatcher
 * and only the final hand-over switches threads.
 */
class NotifyAppsLoader(
    val fragment: NotifyAppsFragment,
    val viewModel: ScannedTopHolder
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form NotifyAppsFragment launches: fills the adapter once from the database and the launcher apps. */
    constructor(
        fragment: NotifyAppsFragment,
        viewModel: ScannedTopHolder,
        continuation: kotlin.coroutines.Continuation<*>?
    ) : this(fragment, viewModel)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val dao = SettingsHolder.getInstance().getUsageDialogBinding()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM CollectNotifyApp", 0)
        val db = dao.db
        // Room throws here if called inside a suspending transaction, as this read blocks the
        // calling thread.
        db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(db, query, false, null)
        val collectedApps: ArrayList<CollectNotifyApp>
        try {
            val packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName")
            collectedApps = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // A null packageName column is kept as a null entry rather than skipped, so the
                // row count still matches the cursor.
                val storedName = if (cursor.isNull(packageNameIndex)) null else cursor.getString(packageNameIndex)
                collectedApps.add(CollectNotifyApp(storedName))
            }
        } finally {
            // Closing the cursor and releasing the pooled query sit in finally so both happen even
            // if the column lookup throws.
            cursor.close()
            query.release()
        }
        val list = collectedApps.map { it.packageName }
        val intent = Intent("android.intent.action.MAIN", null)
        intent.addCategory("android.intent.category.LAUNCHER")
        // With the fragment detached, context is null, no apps are listed and the result holds
        // only the header.
        val queryIntentActivities = this.fragment.context?.packageManager?.queryIntentActivities(intent, 0)
        val collectListResp = ArrayList<CommonAppItem>()
        val emptyDirList = ArrayList<OtherAppItem>()
        val notifyList = ArrayList<NotifyAppItem>()
        if (queryIntentActivities != null) {
            for (info in queryIntentActivities) {
                val packageName = info.activityInfo.packageName
                // Drops this app's own package and any package PackageHelper reports as a system
                // app.
                if (packageName != this.fragment.context?.packageName && !PackageHelper.isSystemApp(packageName)) {
                    val label = this.fragment.context?.packageManager?.let { info.loadLabel(it) }
                    val appInfo = AppInfo(packageName, label?.toString() ?: "")
                    if (Delegates.commonApps.contains(packageName)) {
                        // The flag is true only when the package is not among the stored names,
                        // e.g. a stored "a.b" gives false for app "a.b".
                        collectListResp.add(CommonAppItem(appInfo, !list.contains(packageName)))
                    } else {
                        emptyDirList.add(OtherAppItem(appInfo, !list.contains(packageName)))
                    }
                }
            }
        }
        // The header always comes first; each section title is added only when its section has
        // apps, so two common apps and no others give header, common title and two items, four
        // entries.
        val headerItem = HeaderItem()
        val commonTitle = CommonAppTitle()
        val otherTitle = OtherAppTitle()
        notifyList.add(headerItem)
        if (collectListResp.isNotEmpty()) {
            notifyList.add(commonTitle)
            notifyList.addAll(collectListResp.sortedWith(EmptyDirItemComparator(4)))
        }
        if (emptyDirList.isNotEmpty()) {
            notifyList.add(otherTitle)
            notifyList.addAll(emptyDirList.sortedWith(EmptyDirItemComparator(5)))
        }
        // Items reach the holder on the main thread, where ItemStateUpdater records the last item
        // of each section before setItems.
        withContext(Dispatchers.Main) {
            ItemStateUpdater(this@NotifyAppsLoader.viewModel, notifyList).run()
        }
    }
}
