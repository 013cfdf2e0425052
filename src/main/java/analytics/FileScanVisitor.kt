/*
 * Visits each file in a walked tree and, for files whose size passes a_2.n, either adds that size
 * to a shared counter or appends a FileDetail record to a shared list, depending on mode. Every
 * callback returns CONTINUE, so directories and failed files never stop the walk.
 */
package analytics

import files.FilePaths
import app.zenbebex.FileDetail
import app.filetype.HashUtil
import app.filetype.MimeType
import java.io.IOException
import java.io.Serializable
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.jvm.internal.Ref

/**
 * target must match mode: a Ref.LongRef for mode 0 and a MutableList<FileDetail> otherwise, or the
 * cast on the first accepted file throws ClassCastException.
 */
class FileScanVisitor(
    val mode: Int, // 0 = sizing, any other value = collecting
    val target: Serializable // LongRef or MutableList<FileDetail>
) : SimpleFileVisitor<Path>() {

    override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    @Throws(IOException::class)
    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
        if (mode == 0) {
            if (android.support.v4.media.session.a_2.n(Files.size(file))) {
                val ref = target as Ref.LongRef
                ref.element += Files.size(file)
            }
        } else {
            if (android.support.v4.media.session.a_2.n(Files.size(file))) {
                val mimeType = MimeType.ANY_MIME_TYPE
                // Records the absolute path, the modification time passed through e_2.p, the name,
                // the size and a hash of the extension; the other fields are fixed values.
                val detail = FileDetail(
                    file.toAbsolutePath().toString(),
                    com.bumptech.glide.e_2.p(Files.getLastModifiedTime(file).toMillis()),
                    FilePaths.fileName(file),
                    Files.size(file),
                    HashUtil.hash(FilePaths.extension(file)),
                    false,
                    0L,
                    null,
                    false
                )
                (target as MutableList<FileDetail>).add(detail)
            }
        }
        return FileVisitResult.CONTINUE
    }

    /**
     * The IOException is dropped and the file is skipped.
     */
    override fun visitFileFailed(file: Path, ex: IOException): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun postVisitDirectory(dir: Path?, ex: IOException?): FileVisitResult {
        when (mode) {
            0 -> {
                java.util.Objects.requireNonNull(dir)
            }
            else -> {
                java.util.Objects.requireNonNull(dir)
            }
        }
        return FileVisitResult.CONTINUE
    }
}
