/*
 * Runs once per File, as a Function1<File, Unit>, and sorts each regular file into the APK,
 * screenshot or blurred list and each empty directory into the directories list. Sizes of matched
 * files are added to cache.totalBytes. A regular file's parent path and an empty directory's own
 * path are recorded in cache.appNames. The caller owns the lists and the cache and reads them
 * after the walk.
 */
package app.zenbebex

import analytics.FileSizeFormatter
import app.filetype.FileChecks
import app.filetype.HashUtil
import app.filetype.MimeType
import java.io.File

class FileCollector(
    private val cache: StorageViewModel,
    private val apks: MutableList<FileItem>,
    private val blurred: MutableList<FileItem>,
    private val screenshots: MutableList<FileItem>,
    private val directories: MutableList<FileItem>,
) : Function1<File, Unit> {
    override fun invoke(file: File) {
        // Built for files and directories alike; for a directory it serves only for the
        // isEmptyFolder check.
        val item = FileItem(
            filePath = file.absolutePath,
            fileName = file.name,
            lastModified = file.lastModified(),
            size = file.length(),
            mimeType = HashUtil.mimeTypeOf(file.extension),
        )
        if (file.isFile) {
            // A file with no parent adds nothing to appNames.
            file.parent?.let { cache.appNames.add(it) }

            // The checks run in order and the first match wins, as in FileScanVisitor: a file joins
            // one list and its size is counted once.
            if (FileChecks.isApkMime(item.mimeType)) {
                cache.totalBytes += item.size
                // APK items also get an apkVersion and apkIcon looked up from the file path.
                item.apkVersion = FileSizeFormatter.getApkVersionName(item.filePath)
                item.apkIcon = FileSizeFormatter.getApkIcon(item.filePath)
                item.fileType = JunkCategory.APK
                apks.add(item)
            } else if (cache.isScreenshot(item)) {
                cache.totalBytes += item.size
                item.fileType = JunkCategory.SCREENSHOTS
                screenshots.add(item)
            } else if (StorageViewModel.isSmallFile(item)) {
                cache.totalBytes += item.size
                item.fileType = JunkCategory.BLUR
                blurred.add(item)
            }
        }
        // isFile and isDirectory cannot both be true, so a path takes at most one branch.
        // Directory items are typed EMPTY and keep the length File reports for them.
        if (file.isDirectory && StorageViewModel.isEmptyFolder(item)) {
            cache.appNames.add(file.path)
            directories.add(
                FileItem(
                    file.absolutePath,
                    file.name,
                    file.lastModified(),
                    file.length(),
                    MimeType.DIRECTORY_MIME_TYPE,
                    fileType = JunkCategory.EMPTY,
                ),
            )
        }
    }
}
