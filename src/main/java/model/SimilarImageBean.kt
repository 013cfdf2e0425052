package model

import app.similar.adapter.SimilarInfoItem

/**
 * One photo of a similar-photo group: its file name, path and size in bytes. Photos start
 * selected for deletion; the scanner unselects the one each group keeps.
 */
class SimilarImageBean(
    val name: String,
    val path: String,
    val size: Long,
) : SimilarInfoItem {
    override var selected: Boolean = true

    /** The called form of the size (ZeroCountFilter drops photos of zero bytes). */
    val itemCount: Long get() = size
}
