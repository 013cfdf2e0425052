/*
 * Rebuilds the junk-cleaning list from scratch: it resets the host's totals and category lists,
 * starts four scans concurrently on the Default dispatcher, then awaits them. Each non-empty
 * category becomes a header followed by its items sorted largest first. Groups land in a fixed
 * order (residual, ad, app cache, APK), and each group is also stored in a host list and in the
 * returned map. The flat list and the map are both posted through the host before returning.
 */
package app.zenbebex

import app.junk.FileJunk
import app.junk.JunkInfo
import app.junk.JunkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.buildCache(host: StorageViewModel): MutableMap<JunkType, MutableList<JunkInfo>> {
    // 清空缓存集合与总大小，准备全量重建
    host.cacheSize = 0
    host.dataSize = 0
    host.largeFiles = ArrayList()
    host.duplicateFiles = ArrayList()
    host.oldFiles = ArrayList()
    host.unusedApps = ArrayList()

    val dispatcher = kotlinx.coroutines.Dispatchers.Default

    // 并行启动：应用缓存扫描
    val adDeferred = async(kotlinx.coroutines.SupervisorJob() + dispatcher) { host.initCacheScan() }

    // 并行启动：文件扫描（APK/临时/日志）
    val fileScanDeferred = async(kotlinx.coroutines.SupervisorJob() + dispatcher, block = ScanFilesCoroutine())

    // 并行启动：广告类条目扫描
    val apkIngoreDeferred = async(kotlinx.coroutines.SupervisorJob() + dispatcher) { loadStorageCache() }

    // 并行启动：空目录扫描（并入应用残留）
    val emptyFolderDeferred = async(kotlinx.coroutines.SupervisorJob() + dispatcher, block = EmptyListProvider(2, null) as suspend CoroutineScope.() -> MutableList<JunkInfo>)

    // 收集所有分类结果
    val result = ArrayList<JunkInfo>()
    val pathMap = LinkedHashMap<JunkType, MutableList<JunkInfo>>()

    // 文件侧结果初始化
    var fileResult: FileJunk = FileJunk(ArrayList(), ArrayList(), ArrayList())
    // If the file scan fails, the empty FileJunk above stands, so the APK and residual groups get
    // nothing from it.
    try {
        fileResult = fileScanDeferred.await()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // 空目录结果
    val tempItemList: MutableList<JunkInfo> = try {
        emptyFolderDeferred.await()
    } catch (e: Exception) {
        ArrayList()
    }

    // 拆分文件扫描三类结果
    val apklist = fileResult.apkJunkList
    val tempFileList = fileResult.tempJunkList
    val oldList = fileResult.logJunkList

    // 将临时/空目录合并进日志类
    oldList.addAll(tempFileList)
    oldList.addAll(tempItemList)

    // 合并日志类条目并汇总大小
    if (oldList.isNotEmpty()) {
        val logType = JunkType.APP_RESIDUAL
        for (junkInfo in oldList) {
            junkInfo.type = logType
        }
        var logSize: Long = 0
        for (junkInfo in oldList) {
            logSize += junkInfo.size
        }
        // cacheSize accumulates the item sums of every non-empty group, one addition per group.
        host.cacheSize += logSize

        val header = JunkInfo("", "", "", 0, true, false, true, logType, logSize)
        result.add(header)

        // The lambda names its parameters in reverse, so the order is descending: sizes 5, 20, 10
        // become 20, 10, 5.
        oldList.sortWith(Comparator { b, a ->
            a.size.compareTo(b.size)
        })
        // After the descending sort the last item is the smallest, and it alone in its group gets
        // isNeedRect; the list is non-empty here, so size - 1 is in range.
        val smallest = oldList[oldList.size - 1]
        smallest.isNeedRect = true
        result.addAll(oldList)
        host.duplicateFiles.addAll(oldList)
        // The residual group is recorded under host.duplicateFiles, while the other groups map to
        // their own scan lists.
        pathMap.put(logType, host.duplicateFiles)
    }

    // 应用缓存结果
    val cache: MutableList<JunkInfo> = try {
        adDeferred.await()
    } catch (e: Exception) {
        e.printStackTrace()
        ArrayList()
    }

    // 广告类结果
    val unuse: MutableList<JunkInfo> = try {
        apkIngoreDeferred.await()
    } catch (e: Exception) {
        e.printStackTrace()
        ArrayList()
    }

    if (unuse.isNotEmpty()) {
        val unusedType = JunkType.AD
        for (junkInfo in unuse) {
            junkInfo.type = unusedType
        }
        var adSize: Long = 0
        for (junkInfo in unuse) {
            adSize += junkInfo.size
        }
        host.cacheSize += adSize

        val header = JunkInfo("", "", "", 0, true, false, true, unusedType, adSize)
        result.add(header)
        unuse.sortWith(Comparator { b, a ->
            a.size.compareTo(b.size)
        })

        val smallest = unuse[unuse.size - 1]
        smallest.isNeedRect = true
        result.addAll(unuse)
        host.unusedApps.addAll(unuse)
        pathMap.put(unusedType, unuse)
    }

    if (cache.isNotEmpty()) {
        val unusedType = JunkType.APP_CACHE
        for (junkInfo in cache) {
            junkInfo.type = unusedType
            // App cache items are all preselected and APK items below are all unselected; ad and
            // residual items keep the isChecked value the scan gave them.
            junkInfo.isChecked = true
        }

        cache.sortWith(Comparator { a, b ->
            val x = a.size
            val y = b.size
            y.compareTo(x)
        })

        var unusedSize: Long = 0
        for (junkInfo in cache) {
            unusedSize += junkInfo.size
        }
        host.cacheSize += unusedSize

        val header = JunkInfo("", "", "", 0, true, true, true, unusedType, unusedSize)
        result.add(header)

        val smallest = cache[cache.size - 1]
        smallest.isNeedRect = true
        result.addAll(cache)
        host.largeFiles.addAll(cache)
        pathMap.put(unusedType, cache)
    }

    if (apklist.isNotEmpty()) {
        val unusedType = JunkType.APK
        for (junkInfo in apklist) {
            junkInfo.type = unusedType
            junkInfo.isChecked = false
        }

        var apkSize: Long = 0
        for (junkInfo in apklist) {
            apkSize += junkInfo.size
        }
        host.cacheSize += apkSize

        val header = JunkInfo("", "", "", 0, false, false, true, unusedType, apkSize)
        result.add(header)

        apklist.sortWith(Comparator { a, b ->
            val x = a.size
            val y = b.size
            y.compareTo(x)
        })

        val smallest = apklist[apklist.size - 1]
        smallest.isNeedRect = true
        result.addAll(apklist)
        host.oldFiles.addAll(apklist)
        pathMap.put(unusedType, apklist)
    }

    // 统一设置索引顺序
    var index = 0
    // Indexes run from 0 over headers and items in display order; the bottom placeholder is
    // appended afterwards and gets no index here.
    for (junkInfo in result) {
        junkInfo.index = Integer.valueOf(index++)
    }

    // 汇总总大小
    var count: Long = 0
    // dataSize sums size over every entry in result, headers included, before the bottom
    // placeholder is added.
    for (junkInfo in result) {
        count += junkInfo.size
    }
    host.dataSize = count

    // 追加底部占位块（NULL 类型）
    val bottom = JunkInfo("", "", "", 0, false, false, false, JunkType.NULL, 0)
    bottom.isBottom = true
    result.add(bottom)

    host.junkLiveData.postValue(result)
    host.junkSizeData.postValue(pathMap)

    // The returned map is the same instance posted to junkSizeData.
    return pathMap
}
