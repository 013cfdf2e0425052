package emptydir

import app.zenbebex.FileItem

class FCEmptyDirItem (
    val data: FileItem,
    var isChecked: Boolean
){
    /** The checked flag under the name the empty-folder screens use. */
    @set:JvmName("setCheckedAlias")
    var checked: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }

    /** The folder's path, which is what a clean deletes. */
    val item: String
        get() = data.filePath

    override fun toString(): String {
        return "FCEmptyDirItem(data=${data}, isChecked=$isChecked)"
    }

    /**
     * 1231 and 1237 match Boolean.hashCode. isChecked takes part in equality, so flipping it in
     * place changes the hash.
     */
    override fun hashCode(): Int {
        return data.hashCode() * 31 + (if (isChecked) 1231 else 1237)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FCEmptyDirItem) return false
        if (data != other.data) return false
        if (isChecked != other.isChecked) return false
        return true
    }
}

/** The empty-folder row under the name its screens and the shared diff callback use. */
typealias EmptyDirItem = FCEmptyDirItem
