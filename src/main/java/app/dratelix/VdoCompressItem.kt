package app.dratelix

import app.junk.VideoInfo

/**
 * compressed may be null; the adapter then shows its size as 0 bytes.
 */
data class VdoCompressItem(
    @JvmField
    val normal: VideoInfo,
    @JvmField
    val compressed: VideoInfo?,
    var isChecked: Boolean = false,
    val isSkip: Boolean,
    val isSuc: Boolean
) {
    /** The result page's name for [isSuc]: the video was compressed. */
    val isSuccess: Boolean
        get() = isSuc
}
