package app.photo

import androidx.annotation.StringRes
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * The group keys of the photo selector (image compression info page), each with its header text.
 * The selector files the scanned photos as: ordinary photos (SIMILAR_IMAGE, checked at first),
 * large photos over 10 MB (VIDEO), screenshots (AUDIO); FOLDER is the empty closing header.
 */
enum class CompressionType(@StringRes @JvmField val text: Int) {
    SIMILAR_IMAGE(R.string.compress_group_photos),
    VIDEO(R.string.compress_group_large_photos),
    AUDIO(R.string.compress_group_screenshots),
    FOLDER(R.string.compress_group_folder)
}

/** The adapter's name for the group keys. */
typealias GroupType = CompressionType

/** The adapter's name for a row of up to three sub-items. */
typealias PhotoGroup = PhotoItem
