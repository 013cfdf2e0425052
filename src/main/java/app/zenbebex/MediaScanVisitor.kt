/*
 * Walks a tree as a SimpleFileVisitor and records downloads, audio and video for each file, both
 * into the given lists and into CleanViewModel, while adding their sizes to owner.lastScanTime.
 * Downloads are files whose absolute path contains owner.downloadDirPath. They go to results and
 * exactly one model list, and APKs among them also get an icon from FileSizeFormatter.iconOf. The
 * audio and video checks then run on every existing file and set fileType last, so a downloaded
 * audio file ends up typed AUDIO yet stays in results.
 */
package app.zenbebex

import analytics.FileSizeFormatter
import app.filetype.FileChecks
import app.filetype.HashUtil
import app.filetype.MimeType
import session.CleanSessionState
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.extension
import kotlin.io.path.name

class MediaScanVisitor(
    private val owner: CleanViewModel,
    private val results: ArrayList<FileItem>,
    private val audioFiles: ArrayList<FileItem>,
    private val videoFiles: ArrayList<FileItem>,
) : SimpleFileVisitor<Path>() {

    /**
     * The directory is only checked for null once its entries are visited (nothing is removed),
     * even when exc is non-null.
     */
    override fun postVisitDirectory(dir: Path, exc: IOException?): FileVisitResult {
        java.util.Objects.requireNonNull(dir)
        return FileVisitResult.CONTINUE
    }

    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult {
        // Cancellation is polled once per file; returning TERMINATE ends the whole walk and leaves
        // the lists partly filled.
        if (CleanSessionState.isCancelled) {
            return FileVisitResult.TERMINATE
        }

        if (Files.exists(file)) {
            val anyMime = MimeType.ANY_MIME_TYPE
            val type = HashUtil.mimeTypeOf(file.extension)
            val path = file.toAbsolutePath().toString()
            val name = file.name
            val lastModified = Files.getLastModifiedTime(file).toMillis()
            val size = Files.size(file)
            val fileItem = FileItem(
                path, name, lastModified, size, type, false, false, 0L, null, null, false, false
            )
            // downloadDirPath must be set before the walk, or this throws NullPointerException;
            // the match is case-sensitive.
            val inDownloads = fileItem.filePath.contains(owner.downloadDirPath!!, false)
            if (inDownloads) {
                fileItem.fileType = JunkCategory.DOWNLOAD
                // A download adds its size to lastScanTime here; if it is also audio or video, it
                // is not added again below.
                owner.lastScanTime += fileItem.size
                results.add(fileItem)
                if (FileChecks.isVideo(fileItem.mimeType)) {
                    owner.photoList.add(fileItem)
                } else if (FileChecks.isAudio(fileItem.mimeType)) {
                    owner.videoList.add(fileItem)
                } else if (FileChecks.isImage(fileItem.mimeType)) {
                    owner.audioList.add(fileItem)
                } else if (FileChecks.isApk(fileItem.mimeType)) {
                    val unit = FileSizeFormatter.sizeUnit
                    fileItem.apkIcon = FileSizeFormatter.iconOf(fileItem.filePath)
                    owner.documentList.add(fileItem)
                } else if (FileChecks.isDocument(fileItem.mimeType)) {
                    owner.apkList.add(fileItem)
                } else {
                    owner.residualList.add(fileItem)
                }
            }

            if (FileChecks.isAudio(fileItem.mimeType)) {
                // Example: a 3 MB audio file outside downloads adds 3 MB here and lands in
                // audioFiles. Inside downloads, its 3 MB was already added above, and it is in
                // results and audioFiles, typed AUDIO.
                fileItem.fileType = JunkCategory.AUDIO
                if (!inDownloads) owner.lastScanTime += fileItem.size
                audioFiles.add(fileItem)
            }

            if (FileChecks.isVideo(fileItem.mimeType)) {
                fileItem.fileType = JunkCategory.VIDEO
                if (!inDownloads) owner.lastScanTime += fileItem.size
                videoFiles.add(fileItem)
            }
        }

        return FileVisitResult.CONTINUE
    }

    override fun visitFileFailed(file: Path, exception: IOException): FileVisitResult {
        // Unreadable entries are skipped rather than rethrown, as SimpleFileVisitor's default
        // would do.
        return FileVisitResult.CONTINUE
    }
}
