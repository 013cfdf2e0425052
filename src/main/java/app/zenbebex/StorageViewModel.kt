package app.zenbebex

import android.app.Application
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AppUsage
import analytics._AppUsage as AppUsageRecord
import analytics.MergedLiveData
import analytics.NavigationHelper
import analytics.SystemUtils
import analytics.SystemUtils.getAppLabel
import analytics.SystemUtils.getLauncherActivities
import analytics.SystemUtils.isPackageInstalled
import app.download.callbacks.FileCategory
import app.filetype.FileChecks
import app.filetype.HashUtil
import app.filetype.MimeType
import app.junk.FileDeleter
import app.junk.JunkInfo
import app.junk.JunkType
import app.monitor.AppData
import app.monitor.AppUiModel
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import events.DeleteSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Calendar
import java.util.Collections
import java.util.Date

class StorageViewModel(application: Application) : AndroidViewModel(application) {
    @get:JvmName("getApplicationValue")
    val application: Application = application

    var cacheSize: Long = 0
    var dataSize: Long = 0
    var scanStartTime: Long = 0
    var lastModified: Long = 0
    var totalBytes: Long = 0
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    var lastScanTime: Long = 0
    var usedBytes: Long = 0

    /** The junk screens' name for [usedBytes]: the size of the checked junk. */
    var selectedSize: Long
        get() = usedBytes
        set(value) {
            usedBytes = value
        }

    /** The total junk the last junk scan found (buildCache keeps it in dataSize). */
    val totalJunkSize: Long
        get() = dataSize
    var freeBytes: Long = 0
    var progressFraction: Float = 0.0f
    var progressRatio: Float = 0.0f
    var elapsedTime: Long = 0
    var scanCount: Int = 0
    var scanDuration: Long = 0
    var scanSizeFilter: Pair<Any?, Any?>? = null
    @JvmField var deleteTimestamp: Long = 0
    
    var firstScan: Boolean = true
    val pendingPaths: ArrayList<String> = ArrayList()
    var screenshotFiles: List<FileItem> = emptyList()

    // Empty below API 29, where there is no dedicated screenshots directory
    private val screenshotDirPath: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_SCREENSHOTS
            ).absolutePath
        } else {
            ""
        }

    private val dcimScreenshotDirPath: String = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        "Screenshots"
    ).absolutePath

    val screenshotsLive: MutableLiveData<List<FileItem>> = MutableLiveData()

    val appNames = ArrayList<String>()
    val packageNames = ArrayList<String>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher. Names and package ids are kept without duplicates by a
            // linear contains check, while every app path goes into pendingPaths.
            SystemUtils.getInstalledApps(application, appPaths = {
                pendingPaths.add(it)
            }, storeOnlyUniqueNames = true, storePath = true)
                .forEach { appDetail ->
                    if (!appNames.contains(appDetail.name)) appNames.add(appDetail.name)
                    if (!packageNames.contains(appDetail.packageId)) packageNames.add(appDetail.packageId)
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    val temperatureUnitLive: MutableLiveData<TemperatureUnit> =
        MutableLiveData<TemperatureUnit>(
            // The initial unit comes from the stored preference, before any observer attaches.
            // Given to the constructor: the view model may be created off the main thread.
            if (App.prefs.useCelsius) TemperatureUnit.CELSIUS else TemperatureUnit.FAHRENHEIT
        )

    val fahrenheitLive: LiveData<TemperatureUnit> = MutableLiveData<TemperatureUnit>().also {
        MergedLiveData(it, temperatureUnitLive) { unit, _ -> (unit as TemperatureUnit).toFahrenheit() }
    }

    var resultItems: List<FileItem> = ArrayList()
    val selectedItems = ArrayList<FileItem>()

    val celsiusLive: LiveData<TemperatureUnit> = MutableLiveData<TemperatureUnit>().also {
        MergedLiveData(it, temperatureUnitLive) { unit, _ -> (unit as TemperatureUnit).toCelsius() }
    }

    private val _toastMessage = MutableLiveData<Any>()
    val toastMessage: LiveData<Any> = _toastMessage

    /**
     * Each path is removed from the list only when deleteTree reports success, so entries whose
     * deletion failed stay visible. The list is copied first so observers receive a new instance
     * rather than the one they already hold.
     */
    fun removeDeletedLargeFiles(deletePathList: ArrayList<String>) {
        val _largeFilesSource: MutableLiveData<List<FileItem>> = largeFilesSource

        val currentList: ArrayList<FileItem>? = largeFilesSource.value?.let { immutableList ->
            ArrayList(immutableList)
        }
        val removedItems = ArrayList<FileItem>()

        deletePathList.forEach { pathToDelete ->
            val isDeleted = FileDeleter.deleteTree(pathToDelete)
            if (isDeleted) {
                if (currentList != null && currentList.isNotEmpty()) {
                    val itemsToRemove = currentList.filter { it.filePath == pathToDelete }
                    removedItems.addAll(itemsToRemove)
                }
            }
        }

        currentList?.removeAll(removedItems)

        // Update once after the loop
        _largeFilesSource.setOrPost(currentList?.toList())
    }

    // Function to remove file from all lists after successful deletion
    fun removeDeletedFromAllLists(deletePathList: ArrayList<String>) {
        // Remove from large files
        val currentLargeFiles = largeFilesState.value?.toMutableList()
        deletePathList.forEach { pathToDelete ->
            val isDeleted = FileDeleter.deleteFileAt(pathToDelete)
            if (isDeleted) {
                if (currentLargeFiles != null && currentLargeFiles.isNotEmpty()) {
                    // Removes every entry with a matching path, so a path listed twice disappears
                    // at once.
                    currentLargeFiles.removeAll {
                        it.filePath == pathToDelete
                    }
                }
            }
        }


        largeFilesState.setOrPost(currentLargeFiles?.toList())

        // Remove from duplicates
        val currentDuplicates = duplicatesState.value?.toMutableList()
        deletePathList.forEach { pathToDelete ->
            val isDeleted = FileDeleter.deleteFileAt(pathToDelete)
            if (isDeleted) {
                if (currentDuplicates != null && currentDuplicates.isNotEmpty()) {
                    currentDuplicates.removeAll { it.filePath == pathToDelete }
                }
            }
        }

        duplicatesState.setOrPost(currentDuplicates?.toList())

        val _duplicatesSource: MutableLiveData<List<FileItem>> = duplicatesSource

        val currentDuplicatesSource: MutableList<FileItem>? =
            _duplicatesSource.value?.toMutableList()
        val removedDuplicates = mutableListOf<FileItem>()

        deletePathList.forEach { pathToDelete ->
            val isDeleted = FileDeleter.deleteFileAt(pathToDelete)
            if (isDeleted) {
                if (currentDuplicatesSource != null && currentDuplicatesSource.isNotEmpty()) {
                    val itemsToRemove =
                        currentDuplicatesSource.filter { it.filePath == pathToDelete }
                    removedDuplicates.addAll(itemsToRemove)
                }
            }
        }

        currentDuplicatesSource?.removeAll(removedDuplicates)


        // Update once after the loop
        _duplicatesSource.setOrPost(currentDuplicatesSource?.toList())


        val _oldFilesSource: MutableLiveData<List<FileItem>> = oldFilesSource

        val currentOldFilesSource = oldFilesSource.value?.toMutableList()
        val removedOldFiles = mutableListOf<FileItem>()

        deletePathList.forEach { pathToDelete ->
            val isDeleted = FileDeleter.deleteFileAt(pathToDelete)
            if (isDeleted) {
                if (currentOldFilesSource != null && currentOldFilesSource.isNotEmpty()) {
                    val itemsToRemove = currentOldFilesSource.filter { it.filePath == pathToDelete }
                    removedOldFiles.addAll(itemsToRemove)
                }
            }
        }

        currentOldFilesSource?.removeAll(removedOldFiles)


        // Update once after the loop
        _oldFilesSource.setOrPost(currentOldFilesSource?.toList())


        val _unusedAppsSource: MutableLiveData<List<FileItem>> = unusedAppsSource

        val currentUnusedAppsSource = unusedAppsSource.value?.toMutableList()
        val removedUnusedApps = mutableListOf<FileItem>()

        deletePathList.forEach { pathToDelete ->
            val isDeleted = FileDeleter.deleteFileAt(pathToDelete)
            if (isDeleted) {
                if (currentUnusedAppsSource != null && currentUnusedAppsSource.isNotEmpty()) {
                    val itemsToRemove =
                        currentUnusedAppsSource.filter { it.filePath == pathToDelete }
                    removedUnusedApps.addAll(itemsToRemove)
                }
            }
        }

        currentUnusedAppsSource?.removeAll(removedUnusedApps)

        // Update once after the loop
        _unusedAppsSource.setOrPost(currentUnusedAppsSource?.toList())
    }


    val oldFilesLive: MutableLiveData<Pair<List<app.monitor.ApkUiModel>, List<app.monitor.ApkUiModel>>> = MutableLiveData()
    val recentFilesLive: MutableLiveData<List<FileItem>> = MutableLiveData()
    val emptyFoldersLive: MutableLiveData<List<FileItem>> = MutableLiveData()
    val smallFilesLive: MutableLiveData<List<FileItem>> = MutableLiveData()

    /**
     * Null below API 26, where StorageStatsManager does not exist. The service is fetched only on
     * first use.
     */
    private val storageStatsManagerLazy: Lazy<StorageStatsManager?> = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        } else null
    }


    private val usageNames = ArrayList<String>()

    /** The app monitor's reload after an uninstall: lists the apps again, reporting no paths. */
    fun loadAppUsage(mode: app.monitor2.UsageLoadMode) {
        loadAppUsage { }
    }

    fun loadAppUsage(addPath: (String) -> Any?) {
        val appUsageList: ArrayList<AppUsageRecord> = ArrayList()
        val dataSource: MutableList<AppUiModel> = mutableListOf<AppUiModel>()
        val usageStatsManager: UsageStatsManager =
            application.applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

        val calendar: Calendar = Calendar.getInstance()
        calendar.time = Date()

        // get the end of the list, the most recent, end time
        val endTime: Long = calendar.timeInMillis

        // get the start of the list, the oldest
        calendar.add(Calendar.DAY_OF_YEAR, -750)
        val startTime = calendar.timeInMillis

        val usageStats: List<UsageStats>? = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_YEARLY, startTime, endTime
        )
        // A null result from queryUsageStats throws here instead of being treated as empty.
        val usageStatsList: List<UsageStats> = usageStats!!
        val filteredUsageStats: MutableList<UsageStats?> = ArrayList()

        usageStatsList.forEach {
            val isSystemApp: Boolean = try {
                // Infix "and" binds tighter than "!=", so this reads (flags and mask) != 0. An
                // updated system app also counts as system.
                application.packageManager.getApplicationInfo(it.packageName, 0).flags and
                        (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed lookup counts as non-system; isPackageInstalled below still decides
                // whether the package is kept.
                false
            }

            if (!isSystemApp && isPackageInstalled(
                    application,
                    it.packageName
                ) && it.packageName != application.packageName
            ) {
                filteredUsageStats.add(it)
            }
        }

        filteredUsageStats.forEach {
            if (it != null) {
                val existingRecord: AppUsageRecord? =
                    appUsageList.find { record -> record.packageName == it.packageName }

                // Merges the buckets of one package, keeping its latest lastTimeUsed.
                if (existingRecord != null) {
                    if (existingRecord.lastTimeUsed < it.lastTimeUsed) existingRecord.lastTimeUsed =
                        it.lastTimeUsed
                } else {
                    appUsageList.add(
                        AppUsageRecord(
                            it.packageName,
                            if (it.lastTimeUsed < startTime) startTime else it.lastTimeUsed
                        )
                    )
                }
            }
        }

        val usageList: List<AppUsage> = appUsageList.mapTo(
            mutableListOf<AppUsage>(),
            { c -> AppUsage(c.packageName, c.lastTimeUsed) })


        if (usageList.isNotEmpty()) {
            // Ascending order puts the least recently used apps first.
            dataSource.addAll(usageList.sortedBy { it.lastTimeUsed }.map { usage ->
                AppUiModel(
                    AppData(
                        usage.packageName,
                        getAppLabel(application, usage.packageName), appSizeBytes(usage.packageName),
                        usage.lastTimeUsed
                    ).also { addPath(usage.packageName) }
                )
            })
        } else {
            // With no usage data, every launcher app except this one is listed with lastTimeUsed
            // 0.
            dataSource.addAll(
                getLauncherActivities(App.appContext).filter {
                    it.activityInfo.packageName != App.appContext.packageName
                }.map { info ->
                    AppUiModel(
                        AppData(
                            info.activityInfo.packageName,
                            getAppLabel(application, info.activityInfo.packageName),
                            appSizeBytes(info.activityInfo.packageName),
                            0L
                        ).also { addPath(info.activityInfo.packageName) }
                    )
                })
        }
        // The monitor screens load on the IO dispatcher, where LiveData only takes posted values.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) usageLive.value = dataSource
        else usageLive.postValue(dataSource)
    }


    private fun appSizeBytes(packageName: String): Long {
        return try {
            val info = application.packageManager.getApplicationInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Code, cache and data bytes for the package's uid are summed. A null manager or
                // null stats gives 0.
                storageStatsManagerLazy.value
                    ?.queryStatsForUid(info.storageUuid, info.uid)
                    ?.let { it.appBytes + it.cacheBytes + it.dataBytes }
                    ?: 0L
            } else {
                // API < 26 fallback (code only)
                File(info.sourceDir).let { folderSize(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    val usageLive: MutableLiveData<List<AppUiModel>> = MutableLiveData()
    val selectedAppsLive: MutableLiveData<List<AppUiModel>> = MutableLiveData()

    /**
     * Falls back to "android" while the installed-app list is still empty, so first() never
     * throws.
     */
    fun pickRandomAppName(): String =
        appNames.ifEmpty { arrayListOf("android") }
            .shuffled()
            .take(1)
            .first()


    fun isScreenshot(item: FileItem): Boolean {
        // Only media types count as screenshots, whatever folder they are in.
        if (FileChecks.isMediaType(item.mimeType)) {
            // Without the isNotEmpty guard, startsWith("") would match every path below API 29.
            if (screenshotDirPath.isNotEmpty() && item.filePath.startsWith(screenshotDirPath)) return true
            if (item.filePath.startsWith(dcimScreenshotDirPath)) return true
        }
        return false
    }

    fun markCheckedOld(checkList: ArrayList<FileItem>) {
        val currentList: ArrayList<FileItem>? = screenshotsSource.value?.let { immutableList ->
            ArrayList(immutableList)
        }


        if (currentList == null || currentList.isEmpty()) {
            return
        }
        // Copying the list does not copy the items, so isChecked also changes on the list
        // observers already hold. Items missing from checkList become unchecked, and matching is
        // by path.
        currentList.forEachIndexed { index, item ->
            val isChecked = checkList.any { it.filePath == item.filePath }
            item.isChecked = isChecked

        }

        screenshotsSource.value = currentList
    }

    // ===============================
    // Clean / Delete Signal for UI
    // ===============================
    private val _deleteSignal = DeleteSignal()
    val deleteSignalView: DeleteSignal = _deleteSignal

    // LiveData to send events to UI
    private val _cleanEvent = MutableLiveData<Any>()
    val cleanEventView: LiveData<Any> = _cleanEvent

    // ===============================
    // Data Lists
    // ===============================
    var photoItems: List<FileItem> = ArrayList()
    var videoItems: List<FileItem> = ArrayList()
    var audioItems: List<FileItem> = ArrayList()
    var documentItems: List<FileItem> = ArrayList()
    var apkItems: List<FileItem> = ArrayList()
    var residualItems: List<FileItem> = ArrayList()


    // ===============================
    // Screenshots Clean Event
    // ===============================
    private val _screenshotsCleanEvent = MutableLiveData<Any>()
    val _screenshotsCleanEventView = MutableLiveData<Any>()
    val screenshotsCleanEvent: LiveData<Any> = _screenshotsCleanEvent

    // ===============================
    // Download Folder Path
    // ===============================
    val downloadDirPath: String = Environment
        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        .absolutePath


    // ===============================
    // Download Folder Items
    // ===============================
    val downloadItems = ArrayList<FileItem>()
    @JvmField val tempItems = ArrayList<String>()


    val largeFilesState = MutableLiveData<List<FileItem>>()
    val photosState = MutableLiveData<List<FileItem>>()
    val duplicatesState = MutableLiveData<List<FileItem>>()

    val largeFilesSource = MutableLiveData<List<FileItem>>()
    val duplicatesSource = MutableLiveData<List<FileItem>>()
    val oldFilesSource = MutableLiveData<List<FileItem>>()
    val unusedAppsSource = MutableLiveData<List<FileItem>>()
    var screenshotsSource = MutableLiveData<List<FileItem>>()

    var largeFiles: MutableList<JunkInfo> = ArrayList()
    var duplicateFiles: MutableList<JunkInfo> = ArrayList()
    var oldFiles: MutableList<JunkInfo> = ArrayList()
    var unusedApps: MutableList<JunkInfo> = ArrayList()

    var photoList = ArrayList<FileItem>()
    var videoList = ArrayList<FileItem>()
    var audioList = ArrayList<FileItem>()
    var documentList = ArrayList<FileItem>()
    var apkList = ArrayList<FileItem>()
    var residualList = ArrayList<FileItem>()
    val tempList = ArrayList<FileItem>()


    val syncLargeFiles: MutableList<FileItem> = Collections.synchronizedList(mutableListOf())
    val syncDuplicates: MutableList<FileItem> = Collections.synchronizedList(mutableListOf())
    val syncOldFiles: MutableList<FileItem> = Collections.synchronizedList(mutableListOf())
    val syncUnusedApps: MutableList<FileItem> = Collections.synchronizedList(mutableListOf())
    val syncScreenshots: MutableList<FileItem> = Collections.synchronizedList(mutableListOf())

    private val sizeCache = HashMap<String, Long>()


    companion object {

        private fun collectFiles(
            file: File,
            list: ArrayList<FileItem>,
            skipFilterNone: Boolean,
            addPath: (String) -> Unit
        ) {

            // Every visited file and directory is reported with the "/storage/emulated/0" prefix
            // stripped. Regular files are reported a second time below with their full path.
            addPath(
                file.absolutePath.replace(
                    "/storage/emulated/0",
                    ""
                )
            )

            // A directory that is empty or unreadable (null listFiles) adds no items. The
            // recursion is one call per level of depth.
            if (file.isDirectory) {
                file.listFiles()?.takeIf { it.isNotEmpty() }?.forEach {
                    collectFiles(it, list, skipFilterNone, addPath)
                }
            } else if (file.length() > 0) {
                val item = FileItem().apply {
                    size = file.length()
                    addPath(file.absolutePath)
                    fileName = file.name
                    filePath = file.absolutePath
                    lastModified = file.lastModified()
                }

                // With skipFilterNone, every file becomes OTHER and its MIME type comes only from
                // the extension.
                if (skipFilterNone) {
                    item.type = FileCategory.OTHER
                    val _mime = file.extension
                    item.mimeType = HashUtil.mimeOf(_mime)
                } else {
                    when {
                        NavigationHelper.isImage(item.fileName) -> {
                            item.type = FileCategory.IMAGE
                            val _mime = file.extension
                            item.mimeType = HashUtil.mimeOf(_mime)
                        }

                        NavigationHelper.isVideo(item.fileName) -> {
                            item.type = FileCategory.VIDEO
                            val _mime = file.extension
                            item.mimeType = HashUtil.mimeOf(_mime)


                        }

                        NavigationHelper.isAudio(item.fileName) -> {
                            item.type = FileCategory.AUDIO
                            val _mime = file.extension
                            item.mimeType = HashUtil.mimeOf(_mime)

                        }

                        else -> {
                            item.type = FileCategory.DOCUMENT
                            item.mimeType = MimeType.PDF_MIME_TYPE
                        }


                    }
                }

                list.add(item)
            }
        }

        fun isSmallFile(item: FileItem): Boolean {
            // 50 * 1024 = 51200 bytes, so a 51200-byte file is not small. Non-media files are
            // never small.
            val thresholdSize = 50 * 1024 // 50 KB
            return FileChecks.isMediaType(item.mimeType) && item.size < thresholdSize
        }

        fun isEmptyFolder(item: FileItem): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // use closes the stream even when the directory has entries. A path that is
                // missing, unreadable or not a directory throws instead of returning.
                Files.newDirectoryStream(Paths.get(item.filePath), "*")
                    .use { it.toList().isEmpty() }
            } else {
                // A null listFiles (not a directory, or an I/O error) counts as empty here.
                File(item.filePath).let { it.listFiles()?.size == 0 || it.listFiles() == null }
            }
        }

        private fun folderSize(directory: File): Long {
            return try {
                // Sums file lengths recursively. For example, a 100-byte file plus a subfolder
                // holding a 50-byte file gives 150. An unreadable directory adds 0, and an
                // exception makes this call return 0 for the whole subtree.
                directory.listFiles()?.fold(0L) { acc, file ->
                    if (file != null) acc + if (file.isFile) file.length() else folderSize(
                        file
                    )
                    else
                        0
                } ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        /**
         * Recursively walk a directory and invoke [action] for each File (files and directories).
         */
        /** The deep clean walk's call form of [walkFiles] (its visitors return a value). */
        fun walkDirectory(file: File, action: (File) -> Any?) {
            walkFiles(file) { action(it) }
        }

        fun walkFiles(file: File, action: (File) -> Unit) {
            // Pre-order: a directory is passed to action before its children, so action sees the
            // parent before its contents.
            action(file)
            file.listFiles()?.forEach { child ->
                walkFiles(child, action)
            }
        }

        // ==========================================
        // HELPER FUNCTION - Mark files as checked
        // ==========================================

        fun markChecked(
            checkList: ArrayList<FileItem>,
            livedata: MutableLiveData<List<FileItem>>
        ) {
            val currentList: ArrayList<FileItem>? = livedata.value?.let { immutableList ->
                ArrayList(immutableList)
            }
            currentList.toString()

            // A null or empty list is left untouched and not republished.
            if (currentList == null || currentList.isEmpty()) {
                return
            }
            // Items are shared with the previous list, so isChecked changes there too. Any item
            // whose path is not in checkList becomes unchecked.
            currentList.forEachIndexed { index, item ->
                val isChecked = checkList.any { it.filePath == item.filePath }
                item.isChecked = isChecked

            }

            // Update LiveData once
            livedata.value = currentList
        }

        /**
         * The app clean scan's walk: every file under [file] with a size goes into [list] (all
         * typed OTHER when [skipFilterNone]); [progress] hears each path visited. Audio and video
         * files also get their junk category, which the list rows show them by (an audio row shows
         * its date and opens in a player).
         */
        @JvmStatic
        fun scanDirectory(file: File, list: ArrayList<FileItem>, skipFilterNone: Boolean, progress: (String) -> Any?) {
            val start = list.size
            collectFiles(file, list, skipFilterNone) { progress(it) }
            for (index in start until list.size) {
                val item = list[index]
                when (item.type) {
                    FileCategory.AUDIO -> item.fileType = JunkCategory.AUDIO
                    FileCategory.VIDEO -> item.fileType = JunkCategory.VIDEO
                    else -> {}
                }
            }
        }

        /** The app clean list's name for [markChecked]. */
        @JvmStatic
        fun updateCheckedFiles(checkList: ArrayList<FileItem>, livedata: MutableLiveData<List<FileItem>>) {
            markChecked(checkList, livedata)
        }
    }

    // ---- Result screen (ResultFragment): what the cleaning screens leave for it ----

    /** The junk total of the last cache build (buildCache keeps it in cacheSize). */
    val junkSize: Long
        get() = cacheSize

    /** The last cache build's groups by type; the result's junk card totals them. */
    val junkSizeData = MutableLiveData<Map<JunkType, List<JunkInfo>>>()

    /** Total size of the large files found by the result screen's check. */
    val largeFilesData = MutableLiveData<Long>()

    /** Bytes freed by the last deep, screenshot or app clean: the selection size kept in lastModified. */
    var cleanedSize: Long
        get() = lastModified
        set(value) { lastModified = value }

    /** Bytes freed by the last junk clean (the checked size kept in usedBytes); the result clears it once shown. */
    var junkCleanedSize: Long
        get() = usedBytes
        set(value) { usedBytes = value }

    /** Similar photos removed by the last similar clean. */
    var similarCount: Int = 0

    /** Bytes saved by the last image compression (the pair page's [totalSavedSize]). */
    val compressedSize: Long
        get() = totalSavedSize

    /** Paths of the rows checked for the next clean, gathered by the list screens before it runs. */
    val selectedPaths: ArrayList<String> = ArrayList()

    /** The scanned file list (largeFilesSource) under the name the empty-folder list reads. */
    val emptyDirFiles: MutableLiveData<List<FileItem>>
        get() = largeFilesSource

    /** The scanned file list (largeFilesSource) under the name the empty-folder leave sheet reads. */
    val emptyDirList: MutableLiveData<List<FileItem>>
        get() = largeFilesSource

    /**
     * The leave sheets' form of [applySelection]: [selected] holds the checked files or their
     * paths, [live] the screen's list, whose matching files get checked.
     */
    fun applySelection(selected: List<*>, live: LiveData<List<FileItem>>) {
        val paths = selected.mapNotNullTo(HashSet()) { (it as? FileItem)?.filePath ?: it as? String }
        for (file in live.value.orEmpty()) {
            if (file.filePath in paths) file.isChecked = true
        }
    }

    // ---- Boost (BraviRoScanFragment lists, BoostScannedFragment shows) ----

    /** The launcher apps the last boost scan listed as boost items. */
    var usageItems: MutableList<app.braviro.BoostItem> = ArrayList()

    /** The boost scanned page's name for [usageItems]. */
    val runningApps: MutableList<app.braviro.BoostItem>
        get() = usageItems

    /** The large files scan's rows (one header per type, then its files), posted by MediaScanJob. */
    val files = MutableLiveData<List<FileDetail>>()

    /** Total size of the files in [files]. */
    var largeFilesSize: Long = 0

    /** The paths the last clean deleted (the same list as selectedPaths); the clean screen prunes them from the lists. */
    @JvmField
    val deletedItems: ArrayList<String> = selectedPaths

    // ---- Image compression (scan, info, compress, pair, preview, clean) ----

    /** The photos the media scan found (MediaFileItem, LargeFileItem, ScreenshotItem). */
    val scanResult = MutableLiveData<List<app.photo.PhotoFile>>()

    /** The info page's name for [scanResult], which it groups. */
    val photoGroups: MutableLiveData<List<app.photo.PhotoFile>>
        get() = scanResult

    /** The photos checked on the info page, in list order: the compress page compresses these. */
    val compressSelected: ArrayList<app.photo.PhotoFile> = ArrayList()

    /** (original, compressed copy) of each photo the last compression produced. */
    val compressPairs: ArrayList<Pair<app.photo.PhotoFile, app.photo.PhotoFile>> = ArrayList()

    /** The pairs as they stood when the pair page went on to the clean page. */
    var lastSelectedPhotos: ArrayList<Pair<app.photo.PhotoFile, app.photo.PhotoFile>> = ArrayList()

    /** Bytes the compressed copies save over their originals (pairs kept as original add 0). */
    var totalSavedSize: Long = 0

    /** The clean page's name for [totalSavedSize]. */
    val savedSize: Long
        get() = totalSavedSize

    /** The (original, compressed) pair the preview page shows (its [scanSizeFilter]). */
    var previewBean: Pair<*, *>?
        get() = scanSizeFilter
        set(value) { scanSizeFilter = value }

    /** Media files of an album load (MultiHandler kind 18): screenshots, large files and the rest. */
    @Suppress("UNCHECKED_CAST")
    val mediaFiles: MutableLiveData<List<Any>>
        get() = scanResult as MutableLiveData<List<Any>>
    // ---- Deep clean (AlsaLorScanFragment): the lists its scan publishes, by section ----

    /** Recommended: APK files (posted as screenshotsLive by the deep scan's walk). */
    @JvmField
    val basicFirstData: MutableLiveData<List<FileItem>> = screenshotsLive

    /** Recommended: small (blurred) images. */
    @JvmField
    val basicSecondData: MutableLiveData<List<FileItem>> = duplicatesSource

    /** Recommended: screenshots. */
    @JvmField
    val basicThirdData: MutableLiveData<List<FileItem>> = oldFilesSource

    /** Recommended: empty folders. */
    @JvmField
    val basicFourthData: MutableLiveData<List<FileItem>> = largeFilesSource

    /** More: files in the download folder. */
    @JvmField
    val moreFirstData: MutableLiveData<List<FileItem>> = largeFilesState

    /** More: audio files. */
    @JvmField
    val moreSecondData: MutableLiveData<List<FileItem>> = duplicatesState

    /** More: video files. */
    @JvmField
    val moreThirdData: MutableLiveData<List<FileItem>> = unusedAppsSource

    /** Bytes the recommended scan found (totalBytes). */
    val totalSize: Long
        get() = totalBytes

    /** Bytes the more scan found (its walk adds them to lastScanTime). */
    val scannedTotalSize: Long
        get() = lastScanTime

    /** The results header's name for [scannedTotalSize]. */
    val moreTotalBytes: Long
        get() = lastScanTime

    /** The recommended sections' current lists, which the scan screen's selection is applied to. */
    val apkFiles: List<FileItem>
        get() = basicFirstData.value.orEmpty()
    val blurredFiles: List<FileItem>
        get() = basicSecondData.value.orEmpty()
    val emptyDirs: List<FileItem>
        get() = basicFourthData.value.orEmpty()

    /** Checks, in [files], every file whose path is among [selected]. */
    fun applySelection(selected: List<FileItem>, files: List<FileItem>) {
        val paths = selected.mapTo(HashSet()) { it.filePath }
        for (file in files) {
            if (file.filePath in paths) file.isChecked = true
        }
    }

    /** Checks the [selected] files wherever they appear in the deep clean's lists. */
    fun markSelected(selected: List<FileItem>) {
        for (live in listOf(
            basicFirstData, basicSecondData, basicThirdData, basicFourthData,
            moreFirstData, moreSecondData, moreThirdData
        )) {
            applySelection(selected, live.value.orEmpty())
        }
    }

    /** The deep clean grid the images screen opens on (one of the three groups below). */
    var currentImageGroup: MutableLiveData<List<FileItem>> = basicSecondData

    /** The images screen's groups: small images (from_type 1), screenshots (2), videos (3). */
    val firstImageGroup: MutableLiveData<List<FileItem>>
        get() = basicSecondData
    val secondImageGroup: MutableLiveData<List<FileItem>>
        get() = basicThirdData
    val thirdImageGroup: MutableLiveData<List<FileItem>>
        get() = moreThirdData
    /** The junk scan's display list (group headers, entries, bottom marker), posted by buildCache. */
    val junkLiveData = MutableLiveData<List<JunkInfo>>()

    /** The cache sizes summed by totalSizeJob. */
    val emptyFolderState = MutableLiveData<Long>()

    /** The audio screen's lists by from_type: audio files (0) and APK files (1). */
    val primaryAudioList: MutableLiveData<List<FileItem>>
        get() = duplicatesState
    val secondaryAudioList: MutableLiveData<List<FileItem>>
        get() = screenshotsLive
    // ---- App clean (AppCleanScanFragment scans an app's folders, AppCleanScannedFragment lists) ----

    /** Every file the app clean scan found, newest first (the scan page checks [tempList]). */
    @JvmField
    val appCleanFiles: ArrayList<FileItem> = tempList

    /** The app clean's images (its list page shows syncUnusedApps). */
    @JvmField
    val imageFiles: MutableList<FileItem> = syncUnusedApps

    /** The app clean's videos (its list page shows syncDuplicates). */
    @JvmField
    val groupedFiles: MutableList<FileItem> = syncDuplicates

    /** The app clean's audio files (its list page shows syncOldFiles). */
    @JvmField
    val audioFiles: MutableList<FileItem> = syncOldFiles

    /** The app clean's documents and other files, both shown in its files panel (syncScreenshots). */
    @JvmField
    val documentFiles: MutableList<FileItem> = syncScreenshots
    @JvmField
    val otherFiles: MutableList<FileItem> = syncScreenshots

    /** The list page's file and audio screens open on this list (CategoryNavigator sets it). */
    val filesData: MutableLiveData<List<FileItem>>
        get() = duplicatesState

    /** The list page's name for [markCheckedOld]: its images screen list takes the checks. */
    fun updateCheckedMedia(checkList: ArrayList<FileItem>) {
        markCheckedOld(checkList)
    }

    /** Sets the value on the main thread, posts it from any other (the deep clean removes from IO). */
    private fun <T> MutableLiveData<T>.setOrPost(newValue: T?) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(newValue) else postValue(newValue)
    }
}
