// Stand-in for PictureSelector's selection options (not served here): one shared instance; the preview zoom effect (autoRefresh) is off.
package com.luck.picture.lib.config

class PictureSelectionConfig {
    var autoRefresh = false

    companion object {
        private val instance = PictureSelectionConfig()

        /** No video engine is set in this build. */
        @JvmStatic
        var playerEngine: com.luck.picture.lib.engine.VideoPlayerEngine? = null

        @JvmStatic
        fun current(): PictureSelectionConfig = instance
    }
}
