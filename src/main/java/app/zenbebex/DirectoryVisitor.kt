/*
 * Walks a file tree to collect empty directories. It ignores files and failures, and after each
 * directory's contents are visited it adds a directory FileItem to the given list when
 * StorageViewModel.isEmptyFolder reports the directory empty.
 */
package app.zenbebex

import app.filetype.MimeType
import kotlin.io.path.name
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

class DirectoryVisitor(
    private val cache: StorageViewModel,
    private val directories: MutableList<FileItem>,
) : SimpleFileVisitor<Path>() {

    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult =
        FileVisitResult.CONTINUE

    /**
     * Runs after the directory's children and whatever exc holds. A directory deleted during the
     * walk fails Files.exists and is skipped.
     */
    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        dir?.let { directory ->
            if (Files.exists(directory)) {
                // Probe item that holds only the absolute path and serves just for the emptiness
                // check.
                val item = FileItem(
                    directory.toAbsolutePath().toString(),
                    "",
                    0,
                    0,
                    MimeType.DIRECTORY_MIME_TYPE,
                    false,
                    false,
                    0,
                )
                if (StorageViewModel.isEmptyFolder(item)) {
                    // The stored item carries the name and last-modified millis, and its other
                    // fields keep FileItem defaults.
                    directories.add(
                        FileItem(
                            directory.toAbsolutePath().toString(),
                            fileName = directory.name,
                            lastModified = Files.getLastModifiedTime(directory).toMillis(),
                            mimeType = MimeType.DIRECTORY_MIME_TYPE,
                        ),
                    )
                }
            }
        }
        return FileVisitResult.CONTINUE
    }

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult =
        FileVisitResult.CONTINUE

    override fun visitFileFailed(file: Path, exception: IOException): FileVisitResult =
        FileVisitResult.CONTINUE
}
