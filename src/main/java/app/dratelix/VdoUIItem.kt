package app.dratelix

import app.junk.VideoInfo

/**
 * Wraps a video with a mutable selection flag, unchecked by default.
 */
data class VdoUIItem(val data: VideoInfo, var isChecked: Boolean = false) {
    /** The adapter's name for [data]. */
    val video: VideoInfo
        get() = data

    /** The adapter's and list page's name for [isChecked]. */
    var selected: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }
}

/** The list pages name the row type VdoUiItem. */
typealias VdoUiItem = VdoUIItem
