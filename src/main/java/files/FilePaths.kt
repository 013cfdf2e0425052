package files

import java.nio.file.Path

/** Name parts of a walked file's path. */
object FilePaths {
    /** The last name element, e.g. "a.jpg" for /sdcard/DCIM/a.jpg. */
    @JvmStatic
    fun fileName(path: Path): String = path.fileName?.toString() ?: ""

    /** The text after the last dot of the file name, or "" when it has none. */
    @JvmStatic
    fun extension(path: Path): String = fileName(path).substringAfterLast('.', "")
}
