/*
 * Scans shared storage for junk and reports running totals and progress through shared companion
 * state that other screens read. The two suspend scans walk the distinct launcher apps from
 * resolveInfos, size folders under Android/data with NavigationHelper.sizeOf, and pace themselves
 * with delays so each pass lasts about five seconds. While they run, they publish progress on a
 * 0–1000 scale and byte totals in companion fields. The companion also offers synchronous size
 * helpers and a recursive storage walk that fills scannedPaths, which getRandomCachePath then
 * samples. CleanSessionState.cancelled is checked between steps so a cancel stops any pass early.
 */
package app.junk

import analytics.NavigationHelper
import session.CleanSessionState
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Environment
import analytics.SystemUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Both instance scans write to companion fields instead of their own, so running two scans at once
 * makes them overwrite each other's counters.
 */
class JunkCacheScanner {

    /**
     * Looks for ad SDK cache folders of each launcher app, then for two pairs of fixed folders at
     * the storage root, and returns one JunkInfo for each non-empty find while adding every size
     * to sizeTotal.
     */
    suspend fun collectJunkItems(): MutableList<JunkInfo> {
        val junkInfoList: MutableList<JunkInfo> = ArrayList()
        // The progress and total are reset here because they are companion fields that keep the
        // values of the previous scan.
        progressLimit = 0
        sizeTotal = 0L
        try {
            // An app with several launcher activities shows up once per activity, so the list is
            // made distinct by package to avoid counting its folders twice.
            val appInfos = resolveInfos.distinctBy { it.activityInfo.packageName }
            val totalApps = appInfos.size
            // The pacing spreads about 5000 ms over all apps; for example, 50 apps give 100 ms,
            // plus 10 ms below. With no apps, the division throws ArithmeticException, the generic
            // catch prints it and an empty list is returned.
            val delayPerApp = 5000 / totalApps
            var appIndex = 0
            for (resolveInfo in appInfos) {
                appIndex++
                progressLimit = (appIndex.toDouble() / totalApps * 1000).toInt()
                val vungleCacheDir = getVungleCacheDir(resolveInfo.activityInfo.packageName)
                val vungleFile = File(vungleCacheDir)
                if (vungleFile.isDirectory) {
                    val size = NavigationHelper.sizeOf(vungleFile)
                    sizeTotal = size + sizeTotal
                    if (size != 0L) {
                        junkInfoList.add(
                            JunkInfo(
                                resolveInfo.activityInfo.packageName,
                                vungleFile.name,
                                vungleFile.absolutePath,
                                size
                            )
                        )
                    }
                }
                val vastCacheDir = getVastCacheDir(resolveInfo.activityInfo.packageName)
                val vastFile = File(vastCacheDir)
                if (vastFile.isDirectory) {
                    val size = NavigationHelper.sizeOf(vastFile)
                    sizeTotal = size + sizeTotal
                    if (size != 0L) {
                        junkInfoList.add(
                            JunkInfo(
                                resolveInfo.activityInfo.packageName,
                                vastFile.name,
                                vastFile.absolutePath,
                                size
                            )
                        )
                    }
                }
                // Cancellation returns what was found so far and skips the root-folder checks
                // below.
                if (CleanSessionState.cancelled) {
                    return junkInfoList
                }
                delay((delayPerApp + 10).toLong())
            }
            val systemConfigDir = File(
                Environment.getExternalStorageDirectory().absolutePath + File.separator + ".SystemConfig"
            )
            val dataStorage = File(
                Environment.getExternalStorageDirectory().absolutePath + File.separator + ".DataStorage"
            )
            // The two folders count as one entry whose path is always systemConfigDir, even when
            // only .DataStorage exists.
            if (systemConfigDir.isDirectory || dataStorage.isDirectory) {
                var size = if (systemConfigDir.isDirectory) {
                    NavigationHelper.sizeOf(systemConfigDir)
                } else 0L
                if (dataStorage.isDirectory) {
                    size += NavigationHelper.sizeOf(dataStorage)
                }
                sizeTotal = size + sizeTotal
                if (size != 0L) {
                    junkInfoList.add(
                        JunkInfo(
                            name = App.appContext.getString(R.string.web_ad),
                            path = systemConfigDir.absolutePath,
                            size = size
                        )
                    )
                }
            }
            val setupDir = File(
                Environment.getExternalStorageDirectory().absolutePath + File.separator + "setup"
            )
            val gridMap = File(
                Environment.getExternalStorageDirectory().absolutePath + File.separator + "GridMapV3"
            )
            // As above, setup and GridMapV3 merge into one entry that carries the setup path.
            if (setupDir.isDirectory || gridMap.isDirectory) {
                var size = if (setupDir.isDirectory) {
                    NavigationHelper.sizeOf(setupDir)
                } else 0L
                if (gridMap.isDirectory) {
                    size += NavigationHelper.sizeOf(gridMap)
                }
                sizeTotal = size + sizeTotal
                if (size != 0L) {
                    junkInfoList.add(
                        JunkInfo(
                            name = App.appContext.getString(R.string.unknown_ad),
                            path = setupDir.absolutePath,
                            size = size
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed by
            // the generic catch below.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return junkInfoList
    }

    /** The view model's name for [collectCacheItems]. */
    suspend fun scanAppCache(application: Application): MutableList<JunkInfo> = collectCacheItems(application)

    /**
     * Sizes each launcher app's Android/data/<package>/cache folder and returns the non-empty
     * ones, labelled with the app's launcher label, while adding their bytes to sizeSum and moving
     * progressPercent from 0 to 1000.
     */
    suspend fun collectCacheItems(application: Application): MutableList<JunkInfo> {
        val cacheItems: MutableList<JunkInfo> = ArrayList()
        progressPercent = 0
        sizeSum = 0L
        try {
            val appInfos = resolveInfos.distinctBy { it.activityInfo.packageName }
            val totalApps = appInfos.size
            val delayPerApp = 5000 / totalApps
            var appIndex = 0
            for (resolveInfo in appInfos) {
                appIndex++
                progressPercent = (appIndex.toDouble() / totalApps * 1000).toInt()
                val cacheDir = getAppCacheDir(resolveInfo.activityInfo.packageName)
                val file = File(cacheDir)
                // The app's own package is skipped so that its own cache is never listed.
                if (file.exists() && file.isDirectory && resolveInfo.activityInfo.packageName != application.packageName) {
                    val size = NavigationHelper.sizeOf(file)
                    if (size > 0L) {
                        val packageName = resolveInfo.activityInfo.packageName
                        val defaultState = SystemUtils.DEFAULT_STATE
                        val appName = resolveInfo.loadLabel(application.packageManager).toString()
                        cacheItems.add(JunkInfo(packageName, appName, cacheDir, size))
                        sizeSum = sizeSum + size
                    }
                }
                // Unlike collectJunkItems, cancellation breaks out and still returns the partial
                // list.
                if (CleanSessionState.cancelled) {
                    break
                }
                delay(delayPerApp.toLong())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cacheItems
    }

    /**
     * Process-wide state shared by the scans, MediaScanJob and widget callers; nothing here is
     * synchronized.
     */
    companion object {
        @JvmField
        val instance = JunkCacheScanner()
        /**
         * progressPercent follows collectCacheItems and progressLimit follows collectJunkItems,
         * both on the 0–1000 scale.
         */
        var progressPercent = 0
        var progressLimit = 0
        var sizeSum = 0L
        var sizeMin = 0L
        var sizeMax = 0L
        var sizeTotal = 0L
        var bytesTotalA = 0L

        /** Bytes found so far per junk category of the junk scan screen (the scans add them up in sizeMin, sizeMax, sizeSum, sizeTotal). */
        val apkSize get() = sizeMin
        val residualSize get() = sizeMax
        val cacheSize get() = sizeSum
        val adSize get() = sizeTotal

        /** Progress of the ad junk and app cache categories; 1000 once the category is done. */
        @JvmField
        var adState = 0
        @JvmField
        var appCacheState = 0
        val scannedPaths: ArrayList<String> = ArrayList()

        val androidDataDir = Environment.getExternalStorageDirectory().absolutePath +
                File.separator + "Android" + File.separator + "data"

        /**
         * Read once when the companion is initialised.
         */
        val storageRoot: File? = Environment.getExternalStorageDirectory()

        /**
         * Adds up the same two ad cache folders as collectJunkItems, but at once, with no pacing,
         * progress or cancellation check.
         */
        @JvmStatic
        fun getAppCachesSize(): Long {
            var cacheSize = 0L
            try {
                for (resolveInfo in resolveInfos.distinctBy { it.activityInfo.packageName }) {
                    val vungleDir = getVungleCacheDir(resolveInfo.activityInfo.packageName)
                    val vungleFile = File(vungleDir)
                    if (vungleFile.exists() && vungleFile.isDirectory) {
                        cacheSize = cacheSize + NavigationHelper.sizeOf(vungleFile)
                    }
                    val vastDir = getVastCacheDir(resolveInfo.activityInfo.packageName)
                    val vastFile = File(vastDir)
                    if (vastFile.exists() && vastFile.isDirectory) {
                        cacheSize = cacheSize + NavigationHelper.sizeOf(vastFile)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return cacheSize
        }

        fun getVungleCacheDir(packageName: String): String {
            return "$androidDataDir${File.separator}$packageName${File.separator}files${File.separator}vungle_cache"
        }

        /**
         * Synchronous twin of collectCacheItems: it totals the other apps' cache folders without
         * building a list or touching shared counters.
         */
        @JvmStatic
        fun getOtherAppsCacheSize(context: Context): Long {
            var totalSize = 0L
            try {
                for (resolveInfo in resolveInfos.distinctBy { it.activityInfo.packageName }) {
                    val cacheDir = getAppCacheDir(resolveInfo.activityInfo.packageName)
                    val dir = File(cacheDir)
                    if (dir.exists() && dir.isDirectory && resolveInfo.activityInfo.packageName != context.packageName) {
                        totalSize = totalSize + NavigationHelper.sizeOf(dir)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return totalSize
        }

        /**
         * Walks the whole storage root and adds up every file length; as a side effect, it refills
         * scannedPaths with each directory it visits. If storageRoot is null, the !! throws, the
         * catch prints it and 0 is returned.
         */
        @JvmStatic
        fun getTotalStorageSize(): Long {
            val sizeHolder = Ref.LongRef()
            scannedPaths.clear()
            try {
                walkFiles(storageRoot!!) { file ->
                    sizeHolder.element += file.length()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sizeHolder.element
        }

        /**
         * Before any storage walk has filled scannedPaths, this falls back to the cache path built
         * for the "android" package; otherwise, it picks one visited directory at random from a
         * shuffled copy.
         */
        fun getRandomCachePath(): String {
            return if (scannedPaths.isEmpty()) {
                getAppCacheDir("android")
            } else {
                val shuffled = scannedPaths.toMutableList()
                shuffled.shuffle()
                shuffled.take(1)[0]
            }
        }

        /**
         * Queried once on first use and kept for the life of the process, so apps installed later
         * are not seen by any scan.
         */
        val resolveInfos: List<ResolveInfo> by lazy {
            val intent = Intent("android.intent.action.MAIN").apply {
                addCategory("android.intent.category.LAUNCHER")
                addFlags(0x10000000)
            }
            val packageManager = App.appContext.packageManager
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        }

        fun getAppCacheDir(packageName: String): String {
            return "$androidDataDir${File.separator}$packageName${File.separator}cache"
        }

        fun getVastCacheDir(packageName: String): String {
            return "$androidDataDir${File.separator}$packageName${File.separator}files${File.separator}vast_rtb_cache"
        }

        /**
         * Matches the extension case-insensitively; for example, "Game.XAPK" gives true and
         * "game.apk.tmp" gives false.
         */
        fun isInstallerFile(fileName: String): Boolean {
            return when {
                fileName.endsWith(".apk", ignoreCase = true) -> true
                fileName.endsWith(".aab", ignoreCase = true) -> true
                else -> fileName.endsWith(".xapk", ignoreCase = true)
            }
        }

        /**
         * Depth-first recursion that records each directory in scannedPaths and hands only
         * non-directories to action; a directory whose listFiles returns null is skipped. The
         * return inside forEach leaves the whole call because forEach is inline, and each outer
         * level checks cancelled before its next child, so a cancel unwinds the walk.
         */
        fun walkFiles(directory: File, action: (File) -> Unit) {
            if (CleanSessionState.cancelled) return
            if (directory.isDirectory) {
                scannedPaths.add(directory.path)
                directory.listFiles()?.forEach { file ->
                    if (CleanSessionState.cancelled) return
                    walkFiles(file, action)
                }
            } else {
                if (CleanSessionState.cancelled) return
                action(directory)
            }
        }

        // ---- The junk widget's names (JunkWidget2) ----

        /** The junk the last scan found (APK, residual, cache and ad totals); 0 before any scan. */
        val cacheSizeDefault: Long
            get() = apkSize + residualSize + cacheSize + adSize

        /** The other apps' cache folders. */
        fun appsCacheSize(context: Context): Long = getOtherAppsCacheSize(context)

        /** The junk files the storage walk counts. */
        fun fileJunkSize(): Long = getTotalStorageSize()

        /** The ad SDK caches (Vungle, VAST) of the launcher apps. */
        fun adJunkSize(): Long = getAppCachesSize()

        /** The Java callers' name for [instance]. */
        @JvmField
        val INSTANCE: JunkCacheScanner = instance
    }
}
