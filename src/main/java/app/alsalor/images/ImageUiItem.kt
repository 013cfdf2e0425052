/*
 * One tile of the image grid: a FileItem with mutable checked and "more" flags, where file and
 * selected are aliases of data and isChecked.
 */
package app.alsalor.images

import app.zenbebex.FileItem

data class ImageUiItem(
    val data: FileItem,
    var isChecked: Boolean,
    var haveMore: Boolean
) {
    /** The scan screen's names: the tile's file and its check. */
    val file: FileItem
        get() = data
    var selected: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }

    /**
     * Equality and hashCode cover all three fields, so flipping isChecked in place changes both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUiItem) return false

        return data == other.data && isChecked == other.isChecked && haveMore == other.haveMore
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = 31 * result + (if (isChecked) 1231 else 1237)
        result = 31 * result + (if (haveMore) 1231 else 1237)
        return result
    }

    override fun toString(): String {
        return "FCImageUIItem(data=$data, isChecked=$isChecked, haveMore=$haveMore)"
    }
}
