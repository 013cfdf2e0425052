/*
 * Visits a file tree for the main junk scan. visitFile sorts each existing file into the APK,
 * screenshot or blurred list and adds its size to cache.totalBytes, while postVisitDirectory adds
 * empty directories to the files list as EMPTY items. Both record paths in cache.appNames: the
 * parent of each file and every existing directory. Both check CleanSessionState.cancelled first
 * and return TERMINATE, so a cancel ends the walk at the next file or finished directory and
 * leaves the lists with what was gathered so far.
 */
package app.zenbebex

import analytics.FileSizeFormatter
import app.filetype.FileChecks
import app.filetype.HashUtil
import app.filetype.MimeType
import kotlin.io.path.extension
import kotlin.io.path.name
import session.CleanSessionState
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

// Sorts visited files into junk categories and collects empty folders; stops once the session is cancelled.
class FileScanVisitor(
    private val cache: StorageViewModel,
    private val files: MutableList<FileItem>,
    private val apks: MutableList<FileItem>,
    private val screenshots: MutableList<FileItem>,
    private val blurred: MutableList<FileItem>,
) : SimpleFileVisitor<Path>() {

    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        // Checked before any work, so a cancelled walk does not record or add this directory.
        if (CleanSessionState.cancelled) return FileVisitResult.TERMINATE
        dir?.let { directory ->
            if (Files.exists(directory)) {
                // Every existing directory is recorded here, empty or not.
                cache.appNames.add(directory.toAbsolutePath().toString())
                // Probe item carrying only the path, used just for the emptiness check.
                val item = FileItem(directory.toAbsolutePath().toString(), "", 0, 0, MimeType.DIRECTORY_MIME_TYPE, false, false, 0)
                // Runs after all children were visited, so the check sees the directory as it
                // stands after the visit.
                if (StorageViewModel.isEmptyFolder(item)) {
                    files.add(
                        FileItem(
                            directory.toAbsolutePath().toString(),
                            fileName = directory.name,
                            lastModified = Files.getLastModifiedTime(directory).toMillis(),
                            mimeType = MimeType.DIRECTORY_MIME_TYPE,
                            fileType = JunkCategory.EMPTY,
                        ),
                    )
                }
            }
        }
        return FileVisitResult.CONTINUE
    }

    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult =
        FileVisitResult.CONTINUE

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult = when {
        CleanSessionState.cancelled -> FileVisitResult.TERMINATE

        else -> {
            // A file removed after the walk listed it fails Files.exists and is skipped, so
            // getLastModifiedTime and size are never called on it.
            if (Files.exists(file)) {
                cache.appNames.add(file.parent.toAbsolutePath().toString())

                val item = FileItem(
                    file.toAbsolutePath().toString(),
                    file.name,
                    Files.getLastModifiedTime(file).toMillis(),
                    Files.size(file),
                    HashUtil.mimeTypeOf(file.extension),
                )

                // The three checks run in order and the first match wins: a file joins one list,
                // adds its size to totalBytes once, and keeps that match as its fileType.
                if (FileChecks.isApkMime(item.mimeType)) {
                    cache.totalBytes += item.size
                    item.fileType = JunkCategory.APK
                    // APK items also get an apkVersion and apkIcon looked up from the file path.
                    item.apkVersion = FileSizeFormatter.getApkVersionName(item.filePath)
                    item.apkIcon = FileSizeFormatter.getApkIcon(item.filePath)
                    apks.add(item)
                } else if (cache.isScreenshot(item)) {
                    cache.totalBytes += item.size
                    item.fileType = JunkCategory.SCREENSHOTS
                    screenshots.add(item)
                } else if (StorageViewModel.isSmallFile(item)) {
                    // A file matching none of the checks keeps its default fileType and joins no
                    // list.
                    cache.totalBytes += item.size
                    item.fileType = JunkCategory.BLUR
                    blurred.add(item)
                }
            }
            // CONTINUE is also returned for files that no longer exist, so the walk goes on.
            FileVisitResult.CONTINUE
        }
    }

    /**
     * Returning CONTINUE instead of SimpleFileVisitor's default rethrow keeps one unreadable file
     * from aborting the whole walk.
     */
    override fun visitFileFailed(file: Path, exception: IOException): FileVisitResult =
        FileVisitResult.CONTINUE
}
