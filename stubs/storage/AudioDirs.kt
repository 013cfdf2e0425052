// Stand-in for the SVGA player's audio cache location (not served here): the app's cache folder for SVGA audio.
package storage

import java.io.File

object AudioDirs {
    @JvmStatic
    val audioDir: String
        get() = File(settings.SettingsHolder.context().cacheDir, "svga/audio").absolutePath + "/"
}
