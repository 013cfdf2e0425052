/*
 * Walks a directory tree as a SimpleFileVisitor and fills the same kinds of lists as a per-file
 * scan, reading name, time and size through java.nio. The walk calls visitFile for each file and
 * calls postVisitDirectory after a directory's entries are done, so empty folders are judged by
 * their final contents. Every callback returns CONTINUE, so the tree is walked to the end unless
 * an IOException escapes visitFile.
 */
package app.zenbebex

import app.filetype.FileChecks
import app.filetype.HashUtil
import app.filetype.MimeType
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.extension
import kotlin.io.path.name

class FolderScanVisitor(
    private val query: String?,
    private val folders: ArrayList<FileItem>,
    private val files: ArrayList<FileItem>,
    private val audioFiles: ArrayList<FileItem>,
    private val flaggedFiles: ArrayList<FileItem>,
    private val largeFiles: ArrayList<FileItem>,
    private val videoFiles: ArrayList<FileItem>,
    private val owner: CleanViewModel,
) : SimpleFileVisitor<Path>() {

    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        // The existence test lets a directory removed during the walk be skipped; exc, which is
        // set when its entries could not all be read, is ignored.
        if (dir != null && Files.exists(dir)) {
            val dirMime = MimeType.DIRECTORY_MIME_TYPE
            // This probe item carries only the path for isEmptyFolder; the item stored below adds
            // the name and modification time, with size 0.
            val dirItem = FileItem(dir.toAbsolutePath().toString(), "", 0L, 0L, dirMime, false, false, 0L, null, null, false, false)
            if (CleanViewModel.isEmptyFolder(dirItem)) {
                folders.add(FileItem(dir.toAbsolutePath().toString(), dir.name, Files.getLastModifiedTime(dir).toMillis(), 0L, dirMime, false, false, 0L, null, null, false, false))
            }
        }
        return FileVisitResult.CONTINUE
    }

    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult {
        // A file deleted after being listed is skipped. Files.getLastModifiedTime or Files.size
        // can still throw IOException, which ends the tree walk and is rethrown to its caller.
        if (Files.exists(file)) {
            // Get file information
            val anyMime = MimeType.ANY_MIME_TYPE
            val filePath = file.toAbsolutePath().toString()
            val type = HashUtil.mimeTypeOf(file.extension)
            val name = file.name
            val lastModified = Files.getLastModifiedTime(file).toMillis()
            val size = Files.size(file)
            val item = FileItem(
                filePath,
                name,
                lastModified,
                size,
                type,
                false,
                false,
                0L,
                null,
                null,
                false,
                false
            )
            // Add file information to the results
            if (item.filePath.contains(query!!, false)) {
                // Reached only when the absolute path contains query, case-sensitively; a null
                // query throws NullPointerException on the first file visited.
                files.add(item)
                if (FileChecks.isVideo(item.mimeType)) {
                    owner.photoList.add(item)
                } else if (FileChecks.isAudio(item.mimeType)) {
                    owner.videoList.add(item)
                } else if (FileChecks.isImage(item.mimeType)) {
                    owner.audioList.add(item)
                } else if (FileChecks.isApk(item.mimeType)) {
                    owner.documentList.add(item)
                } else if (FileChecks.isDocument(item.mimeType)) {
                    owner.apkList.add(item)
                } else {
                    owner.residualList.add(item)
                }
            }
            // These checks run for every existing file, whether it matched query or not.
            if (FileChecks.isAudio(item.mimeType)) {
                audioFiles.add(item)
            }
            if (CleanViewModel.isSmallFile(item)) {
                flaggedFiles.add(item)
            }
            if (owner.isScreenshot(item)) {
                largeFiles.add(item)
            }
            if (FileChecks.isVideo(item.mimeType)) {
                videoFiles.add(item)
            }
        }

        return FileVisitResult.CONTINUE
    }

    override fun visitFileFailed(file: Path, exception: IOException): FileVisitResult {
        // SimpleFileVisitor's default rethrows the error and stops the walk; returning CONTINUE
        // skips the unreadable entry instead.
        return FileVisitResult.CONTINUE
    }
}
