/*
 * Deletes a file tree while Files.walkFileTree visits it: each file when it is visited, and each
 * directory after all of its entries.
 */
package app.junk

import java.nio.file.Files as FileOps
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

class RecursiveDeleteVisitor : SimpleFileVisitor<Path>() {

    override fun postVisitDirectory(dir: Path?, exc: java.io.IOException?): FileVisitResult {
        // Deleting after the entries matters because Files.delete throws on a non-empty directory;
        // exc is not checked.
        dir?.let { FileOps.delete(it) }
        return FileVisitResult.CONTINUE
    }

    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult {
        FileOps.delete(file)
        return FileVisitResult.CONTINUE
    }

    /**
     * Entries that cannot be read are skipped, but their directory may then stay non-empty and
     * fail to delete.
     */
    override fun visitFileFailed(file: Path, exception: java.io.IOException): FileVisitResult {
        return FileVisitResult.CONTINUE
    }
}
