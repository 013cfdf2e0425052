// Stand-in for Facebook app events ml Utils (not served here): the model folder is the temp folder.
package k5

import java.io.File

class g_2 {
    companion object {
        @JvmStatic
        fun b(): File = File(System.getProperty("java.io.tmpdir") ?: ".")
    }
}
