// Stand-in for Facebook app events FileDownloadTask (not served here): downloads nothing and never calls back.
package j5

import java.io.File

class i(val uri: String, val destFile: File, val callback: h_2) {
    fun execute(): i = this
}
