// Stand-in for Facebook app events FileDownloadTask.Callback (not served here): the type only.
package j5

import java.io.File

fun interface h_2 {
    fun b(file: File)
}
