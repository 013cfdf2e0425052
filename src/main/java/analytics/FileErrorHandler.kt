/*
 * Handles a file's IOException by printing its stack trace whatever the id is; the companion holds
 * ready instances with ids 0 and 1.
 */
package analytics

import java.io.File
import java.io.IOException

class FileErrorHandler(
    val id: Int
) : Function2<File, IOException, Unit> {

    override fun invoke(file: File, e: IOException) {
        when (id) {
            0 -> e.printStackTrace()
            else -> e.printStackTrace()
        }
    }

    companion object {
        val handler = FileErrorHandler(0)
        val fallbackHandler = FileErrorHandler(1)
    }
}
