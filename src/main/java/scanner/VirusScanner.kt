package scanner

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import app.database.FileRiskDetail
import app.database.VirusData
import app.safety.VirusRepository
import settings.SettingsHolder
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Locale

/**
 * The safety scan's engine. It looks at the installed apps and at the files on external storage
 * and rates each one by what it asks for or what it is; anything at or above [RISK_SCORE] goes to
 * the repository's appList or fileList, unless the user put it on the ignore list. One instance is
 * shared by the scan screens, so a scan started on one screen can be read on the next.
 */
class VirusScanner private constructor() {

    companion object {
        /** A score at or above this makes an app or a file a risk. */
        const val RISK_SCORE = 50

        /** Folders deeper than this are not walked. */
        private const val MAX_DEPTH = 8

        /** File names that are scripts or programs of other systems: never needed on a phone. */
        private val EXECUTABLE_EXTENSIONS = setOf("exe", "bat", "cmd", "com", "scr", "vbs", "sh", "dex", "jar")

        private val shared: VirusScanner by lazy { VirusScanner() }

        @JvmStatic
        val instance: VirusScanner
            get() = shared
    }

    /** True while a scan runs; a second call meanwhile returns at once. */
    @Volatile
    var isScanning = false
        private set

    /** Set when the last scan finished. */
    @Volatile
    var isFinished = false
        private set

    /** How many apps and files the last scan looked at. */
    @Volatile
    var scannedCount = 0
        private set

    /** How many installed apps the last scan rated. */
    @Volatile
    var scannedApps = 0
        private set

    /** The path the scan is looking at, for the progress text. */
    @Volatile
    var currentPath: String = ""
        private set

    /**
     * Scans the installed apps and the files of external storage and replaces the repository's
     * appList and fileList with what it found. Blocking: callers run it on Dispatchers.IO.
     */
    fun scanFiles() {
        if (isScanning) return
        isScanning = true
        isFinished = false
        scannedCount = 0
        scannedApps = 0
        try {
            val context = SettingsHolder.context()
            val dao = SettingsHolder.database().virusDao()
            val repository = VirusRepository.repositoryLazy.value
            // The ignore lists are read fresh, so an entry ignored on the result screen is left
            // out of the next scan.
            val ignoredPackages = dao.getIgnoredApps().map { it.pkg }.toHashSet()
            val ignoredPaths = dao.getIgnoredFiles().map { it.path }.toHashSet()
            repository.packageList = dao.getIgnoredApps()
            repository.pathList = dao.getIgnoredFiles()

            val apps = scanApps(context).filter { it.pkg !in ignoredPackages }
            val files = ArrayList<FileRiskDetail>()
            val root = Environment.getExternalStorageDirectory()
            if (root != null && root.canRead()) {
                walk(context, root, 0, files)
            }
            synchronized(repository) {
                repository.appList.clear()
                repository.appList.addAll(apps)
                repository.fileList.clear()
                repository.fileList.addAll(files.filter { it.path !in ignoredPaths })
            }
        } finally {
            isScanning = false
            isFinished = true
            flags.ScanState.finished = true
        }
    }

    /** Rates every installed app that is not part of the system and not this app. */
    fun scanApps(context: Context): List<VirusData> {
        val pm = context.packageManager
        val found = ArrayList<VirusData>()
        val packages: List<PackageInfo> = try {
            pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
        for (info in packages) {
            val app = info.applicationInfo ?: continue
            if (info.packageName == context.packageName) continue
            if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
            scannedCount++
            scannedApps++
            currentPath = info.packageName
            val reasons = ArrayList<String>()
            var score = permissionScore(info.requestedPermissions, reasons)
            if (!fromStore(pm, info.packageName)) {
                score += 20
                reasons.add("installed from outside an app store")
            }
            if (score < RISK_SCORE) continue
            val data = VirusData()
            data.pkg = info.packageName
            data.appName = app.loadLabel(pm).toString()
            data.category = category(info.requestedPermissions)
            data.virusName = "Riskware." + data.category
            data.summary = reasons.joinToString("; ")
            // Stored on the lists' 0-10 scale: 6-7 potentially unwanted, 8 and above malware.
            data.score = (score / 10).coerceAtMost(10)
            data.md5 = app.sourceDir?.let { md5(File(it)) }
            found.add(data)
        }
        return found
    }

    /**
     * Rates one file: an APK that does not open or that asks for risky permissions, or a program
     * of another system. Null when the file is no risk.
     */
    fun scanFile(context: Context, file: File): FileRiskDetail? {
        val name = file.name
        val ext = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
        val reasons = ArrayList<String>()
        val score: Int
        val category: String
        if (ext == "apk") {
            val info = try {
                context.packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_PERMISSIONS)
            } catch (e: Exception) {
                null
            }
            if (info == null) {
                // An APK that the package manager cannot read cannot be installed either; it is
                // a damaged or disguised file.
                score = RISK_SCORE
                category = "Damaged"
                reasons.add("an installer file that cannot be read")
            } else {
                score = permissionScore(info.requestedPermissions, reasons) + 10
                category = category(info.requestedPermissions)
                reasons.add("an installer file outside an app store")
            }
        } else if (ext in EXECUTABLE_EXTENSIONS) {
            score = RISK_SCORE
            category = "Executable"
            reasons.add("a program file ($ext)")
        } else {
            return null
        }
        if (score < RISK_SCORE) return null
        val detail = FileRiskDetail()
        detail.path = file.path
        detail.name = name
        detail.size = file.length()
        detail.category = category
        detail.virusName = "Riskware.$category"
        detail.summary = reasons.joinToString("; ")
        detail.score = (score / 10).coerceAtMost(10)
        return detail
    }

    private fun walk(context: Context, dir: File, depth: Int, out: MutableList<FileRiskDetail>) {
        if (depth > MAX_DEPTH) return
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                // Other apps' private folders are not readable on new systems and hold their own
                // data, not downloads.
                if (depth == 0 && child.name == "Android") continue
                walk(context, child, depth + 1, out)
            } else {
                scannedCount++
                currentPath = child.path
                scanFile(context, child)?.let { out.add(it) }
            }
        }
    }

    /** Adds up the weight of the risky permissions the app asks for, naming each in reasons. */
    private fun permissionScore(permissions: Array<String>?, reasons: MutableList<String>): Int {
        if (permissions == null) return 0
        var score = 0
        for (permission in permissions) {
            val weight = when (permission) {
                "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS",
                "android.permission.READ_SMS" -> 20
                "android.permission.READ_CALL_LOG", "android.permission.PROCESS_OUTGOING_CALLS",
                "android.permission.CALL_PHONE" -> 15
                "android.permission.REQUEST_INSTALL_PACKAGES",
                "android.permission.SYSTEM_ALERT_WINDOW" -> 15
                "android.permission.READ_CONTACTS", "android.permission.RECORD_AUDIO",
                "android.permission.BIND_DEVICE_ADMIN" -> 10
                else -> 0
            }
            if (weight > 0) {
                score += weight
                reasons.add("asks for " + permission.substringAfterLast('.'))
            }
        }
        return score
    }

    /** The kind of harm the permissions point at: messages and calls cost money, the rest spies. */
    private fun category(permissions: Array<String>?): String {
        val set = permissions?.toSet() ?: emptySet()
        return when {
            set.any { it.endsWith("_SMS") || it == "android.permission.CALL_PHONE" } -> "Payment"
            set.contains("android.permission.REQUEST_INSTALL_PACKAGES") -> "Dropper"
            set.contains("android.permission.SYSTEM_ALERT_WINDOW") -> "Adware"
            else -> "Privacy"
        }
    }

    private fun fromStore(pm: PackageManager, pkg: String): Boolean {
        val installer = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstallSourceInfo(pkg).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(pkg)
            }
        } catch (e: Exception) {
            null
        }
        return installer != null
    }

    private fun md5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
