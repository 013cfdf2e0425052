package app.dratelix

import app.junk.VideoInfo

/**
 * Wraps a video with a mutable selection flag, unchecked by default.
 */
data class VdoUIItem(val data: VideoInfo, var isChecked: Boolean = false)
