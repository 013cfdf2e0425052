/*
 * Runs one of five callbacks picked by caseId, and each one reads the four captured slots as
 * different types: a back-stack insertion through NavController, an SVGA stream decode, an SVGA
 * download-failure report, a per-file classifier for the cleaner scan, and a per-file APK
 * collector. The two file branches are invoked with one file per call. They only append to lists
 * and counters owned by the caller, so results accumulate across calls and nothing is reset here.
 * A cast fails with ClassCastException when caseId and the captured objects disagree.
 */
package androidx.navigation

import android.content.Context
import android.os.Bundle
import app.monitor.ApkUiModel as ApkEntry
import app.monitor.ApkData as ApkFile
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import filescan.CleanerViewModel
import filescan.ScannedFile
import app.filetype.FileChecks as MimeChecks
import app.filetype.HashUtil as MimeResolver
import app.monitor2.SourceInfo as ScanProgressItem
import com.opensource.svgaplayer.SVGAParser as SvgaLoader
import com.opensource.svgaplayer.SVGAParser.ParseCompletion as SvgaParseCallback
import analytics.SystemUtils as ApkUtils
import java.io.File
import java.io.InputStream
import java.net.URL
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Single-argument callback with four captured values; [caseId] selects the behavior. */
class ScanResultLambda(
    @JvmField val holder: Any?,
    @JvmField val listA: Any?,
    @JvmField val listB: Any?,
    @JvmField val target: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (caseId) {
            0 -> {
                val batteryStatus = p as NavBackStackEntry
                val isCustomizedApk =
                    (holder as Ref.BooleanRef)
                // The shared flag is raised before the reflective call, so it stays true even if
                // that call throws.
                isCustomizedApk.element = true
                val defaultDispatcher: List<NavBackStackEntry> = emptyList()
                val batteryInfo = listB as NavDestination
                // target may be null, and it is passed on as the Bundle argument as it is.
                val navController = target as Bundle?
                val navBackStackEntry = listA as NavController
                // NavController's own (non-public) back-stack step, reached by reflection.
                NavController::class.java.getDeclaredMethod(
                    "addEntryToBackStack", NavDestination::class.java, Bundle::class.java,
                    NavBackStackEntry::class.java, List::class.java
                ).apply { isAccessible = true }
                    .invoke(navBackStackEntry, batteryInfo, navController, batteryStatus, defaultDispatcher)
                Unit
            }
            1 -> {
                val response = p as InputStream
                val path = listA as String
                val key = target as String
                (holder as SvgaLoader).decodeFromInputStream(response, path, listB as SvgaParseCallback, false, key)
                Unit
            }
            2 -> {
                val format = p as Exception
                val adminName =
                    "================ svga file: ${listA as URL?} download fail ================"
                // The failure is reported through the loader's static notifyError, with the
                // callback from listB and the string from target.
                SvgaLoader.notifyError(format, listB as SvgaParseCallback, target as String)
                Unit
            }
            3 -> {
                val f = p as File
                val pathString = f.extension
                // The MIME type comes from the file extension only, not from the file contents.
                val encryptedPath = MimeResolver.resolve(pathString)
                val line = f.absolutePath
                val nextLine = f.name
                val times = f.lastModified()
                val len = f.length()
                // The last argument is the default-parameter mask of the constructor.
                val anticipatedFile =
                    ScannedFile(line, nextLine, times, len, encryptedPath, false, false, 0L, null, null, false, false)
                // Directories and other non-regular entries are skipped entirely, so they are
                // never counted and never read scanPath.
                if (f.isFile) {
                    val cleanerViewModel = holder as CleanerViewModel
                    val path = anticipatedFile.path
                    // scanPath must be set before any regular file arrives, because a null value
                    // throws NullPointerException here.
                    val host: String = cleanerViewModel.scanPath!!
                    // The prefix test is case-sensitive and purely textual, so a scanPath of
                    // /sdcard/Down also matches /sdcard/Download/a.mp3.
                    if (path.startsWith(host, false)) {
                        cleanerViewModel.totalSize += anticipatedFile.size
                        (listA as MutableList<ScannedFile>).add(anticipatedFile)
                        // Exactly one category list receives the file. The checks run audio,
                        // video, image, document and archive in that order, the first match wins,
                        // and otherFiles catches the rest.
                        if (MimeChecks.isAudio(anticipatedFile.mimeType)) {
                            val group = cleanerViewModel.audioFiles
                            group.add(anticipatedFile)
                        } else if (MimeChecks.isVideo(anticipatedFile.mimeType)) {
                            val group = cleanerViewModel.videoFiles
                            group.add(anticipatedFile)
                        } else if (MimeChecks.isImage(anticipatedFile.mimeType)) {
                            val group = cleanerViewModel.imageFiles
                            group.add(anticipatedFile)
                        } else if (MimeChecks.isDocument(anticipatedFile.mimeType)) {
                            val group = cleanerViewModel.documentFiles
                            group.add(anticipatedFile)
                        } else if (MimeChecks.isArchive(anticipatedFile.mimeType)) {
                            val group = cleanerViewModel.archiveFiles
                            group.add(anticipatedFile)
                        } else {
                            val group = cleanerViewModel.otherFiles
                            group.add(anticipatedFile)
                        }
                    }
                    // These two list additions do not depend on the scanPath check above; the size
                    // is added here only when it was not already counted there.
                    val videoFile = MimeChecks.isVideo(anticipatedFile.mimeType)
                    // Example: a 10 MB video under scanPath adds 10 MB once, in the block above,
                    // and lands in listA, videoFiles and listB. The same video outside scanPath
                    // adds 10 MB here and lands only in listB.
                    if (videoFile) {
                        if (!path.startsWith(host, false)) cleanerViewModel.totalSize += anticipatedFile.size
                        (listB as MutableList<ScannedFile>).add(anticipatedFile)
                    }
                    val audioFile = MimeChecks.isAudio(anticipatedFile.mimeType)
                    if (audioFile) {
                        if (!path.startsWith(host, false)) cleanerViewModel.totalSize += anticipatedFile.size
                        (target as MutableList<ScannedFile>).add(anticipatedFile)
                    }
                }
                Unit
            }
            else -> {
                val apkFile = p as File
                val localPath = apkFile.absolutePath
                // The suffix test ignores case, so both Game.APK and bundle.aab qualify, and the
                // extension is the only format check.
                val apkFormat = localPath.endsWith(".apk", true) || localPath.endsWith(
                    ".aab",
                    true
                )
                // Empty or non-matching files are skipped entirely, including the progress item
                // below.
                if (apkFormat && apkFile.length() > 0L) {
                    val apkPath = apkFile.absolutePath
                    val context = holder as Context
                    val apkPackageName = ApkUtils.getPackageName(context, apkPath)
                    // An empty package name keeps the file out of both lists, but the progress
                    // item below is still added.
                    if (apkPackageName.isNotEmpty()) {
                        val line = apkFile.absolutePath
                        val name = apkFile.name
                        val size = apkFile.length()
                        val pkgInfo = ApkFile(line, apkPackageName, name, size)
                        val installed = ApkUtils.isInstalled(context, apkPackageName)
                        // Installed packages go to listA and the rest to listB, each wrapped with
                        // the matching installed flag.
                        if (installed) {
                            val apkAppInfo = ApkEntry(pkgInfo, true)
                            (listA as MutableList<ApkEntry>).add(apkAppInfo)
                        } else {
                            val apkAppInfo = ApkEntry(pkgInfo, false)
                            (listB as MutableList<ApkEntry>).add(apkAppInfo)
                        }
                    }
                    val apkInstallType = apkFile.absolutePath
                    // Every qualifying file, whether or not a package name was found, adds a
                    // progress item carrying its path.
                    val packageState = ScanProgressItem(1, apkInstallType)
                    val frag = target as AppMonitorScanFragment
                    val items = frag.foundItems
                    items.add(packageState)
                    val scanned = frag.updating
                    // showNextItem is called only when the fragment's updating flag is false;
                    // otherwise the new item is only queued in foundItems.
                    if (!scanned) {
                        frag.showNextItem()
                    }
                }
                Unit
            }
        }
    }
}
