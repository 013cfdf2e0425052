/*
 * Holds one row of the file and junk lists. A row is either a real file, with its path, name,
 * time, size and type, plus a version and icon for APKs, or a layout row such as a group title,
 * spacer or trailer. A layout row stands for no file and carries a group total instead. Each
 * secondary constructor fills its own subset of fields and leaves the rest at the primary
 * defaults. The alias properties read and write the same backing fields as the originals, so a
 * change made under either name shows under both. Equality, hashing and the string form cover
 * every constructor field, mutable flags included.
 */
package app.zenbebex

import android.graphics.drawable.Drawable
import app.download.callbacks.FileCategory
import app.filetype.MimeType

 /**
  * Only the flags tell a layout row apart (isTitle, isShowItem, isTop, isBottom and the like),
  * since its path and name stay empty. The defaults are not neutral: an item built without a type
  * counts as APK_MIME_TYPE, VIDEO and JunkCategory.NULL, so filtering by type alone also matches
  * such rows.
  */
 class FileItem(
    var filePath: String = "", /*文件路径*/
    var fileName: String = "",/*文件名*/
    var apkVersion: String = "", /**apk版本号*/
    var apkIcon: Drawable? = null, /**apk 图标*/
    var lastModified: Long = 0L,/*最后修改时间*/
    var size: Long = 0L, /*文件大小*/
    var mimeType: MimeType = MimeType.APK_MIME_TYPE, /*文件类型*/
    var isChecked: Boolean = false, /*是否被选中*/
    var isAllChecked: Boolean = false,
    val isTitle: Boolean = false,   /*是否需要作为标题显示*/
    val totalSize: Long = 0,    /*需要显示的大小*/
    var isShowItem: Boolean = true,/*表示该对象是否需要在列表中显示*/
    val isShowTop: Boolean = true,
    var index: Int = 0,
    var type : FileCategory = FileCategory.VIDEO,
    var isNeedRect : Boolean = false,
    var fileType : JunkCategory = JunkCategory.NULL,
    val isShowBottom:Boolean = false,
    val isTop: Boolean = true,
    val isBottom: Boolean = false
){

    /**
     * The scanners' form: path, name, time, size and type first, then the check flags, the total
     * shown on a title row, the APK version and icon, and the rect and title flags.
     */
    constructor(
        filePath: String,
        fileName: String,
        lastModified: Long,
        size: Long,
        mimeType: MimeType,
        isChecked: Boolean,
        isAllChecked: Boolean,
        totalSize: Long,
        apkVersion: String? = null,
        apkIcon: Drawable? = null,
        isNeedRect: Boolean = false,
        isTitle: Boolean = false
    ) : this(
        filePath = filePath,
        fileName = fileName,
        apkVersion = apkVersion ?: "",
        apkIcon = apkIcon,
        lastModified = lastModified,
        size = size,
        mimeType = mimeType,
        isChecked = isChecked,
        isAllChecked = isAllChecked,
        isTitle = isTitle,
        totalSize = totalSize,
        isNeedRect = isNeedRect
    )

    /**
     * The deep clean list's group rows: a header (apk) carrying its group's total size
     * (groupSize) and type, shown when valid; intoPlay marks the trailing spacer row.
     */
    constructor(
        mime: MimeType = MimeType.APK_MIME_TYPE,
        valid: Boolean = true,
        apk: Boolean = false,
        groupSize: Long = 0L,
        type: FileCategory,
        intoPlay: Boolean = false
    ) : this(
        mimeType = mime,
        isShowItem = valid,
        isTitle = apk,
        totalSize = groupSize,
        type = type,
        isBottom = intoPlay
    )

    /** The scan screen's names for [fileName], [filePath] and [isChecked]. */
    var name: String
        get() = fileName
        set(value) {
            fileName = value
        }
    var path: String
        get() = filePath
        set(value) {
            filePath = value
        }
    var isSelected: Boolean
        get() = isChecked
        set(value) {
            isChecked = value
        }

    /** The image tiles' key for the file: its path. */
    val id: String
        get() = filePath

    /**
     * The positional form with optional flags: the result lists' title and trailer rows, which
     * stand for no file (a null path, name or type becomes the empty default), and sorted files.
     */
    constructor(
        filePath: String?,
        fileName: String?,
        lastModified: Long,
        size: Long,
        mimeType: MimeType?,
        isChecked: Boolean = false,
        isTitle: Boolean = false,
        totalSize: Long = 0,
        type: FileCategory = FileCategory.VIDEO,
        isShowItem: Boolean = true,
        fileType: JunkCategory = JunkCategory.NULL
    ) : this(
        filePath = filePath ?: "",
        fileName = fileName ?: "",
        lastModified = lastModified,
        size = size,
        mimeType = mimeType ?: MimeType.APK_MIME_TYPE,
        isChecked = isChecked,
        isTitle = isTitle,
        totalSize = totalSize,
        isShowItem = isShowItem,
        type = type,
        fileType = fileType
    )

    /**
     * Compares all twenty fields, so an item stops being equal to a copy taken earlier once its
     * check flags, index or display flags change, even though the file is the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileItem) return false

        if (filePath != other.filePath) return false
        if (fileName != other.fileName) return false
        if (apkVersion != other.apkVersion) return false
        // Drawable does not override equals, so two items match here only when they hold the very
        // same icon object, or both hold null.
        if (apkIcon != other.apkIcon) return false
        if (lastModified != other.lastModified) return false
        if (size != other.size) return false
        if (mimeType != other.mimeType) return false

        if (isChecked != other.isChecked) return false
        if (isAllChecked != other.isAllChecked) return false
        if (isTitle != other.isTitle) return false
        if (totalSize != other.totalSize) return false
        if (isShowItem != other.isShowItem) return false
        if (isShowTop != other.isShowTop) return false
        // The index takes part in identity, so the same file at two list positions counts as two
        // different items.
        if (index != other.index) return false



        if(type != other.type) return false
        if(isNeedRect != other.isNeedRect) return false

        if(fileType != other.fileType) return false
        if(isShowBottom != other.isShowBottom) return false
        if(isTop != other.isTop) return false
        if(isBottom != other.isBottom) return false
        return true
    }

    /**
     * Mixes the same twenty fields in the same order as equals, so equal items always hash alike.
     * Because mutable fields take part, the hash changes when, say, isChecked flips: false adds
     * 1237 at its step and true adds 1231. An item stored in a hash set or used as a map key and
     * then toggled can no longer be found there.
     */
    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + apkVersion.hashCode()
        // A null icon adds 0.
        result = 31 * result + (apkIcon?.hashCode() ?: 0)
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + isAllChecked.hashCode()
        result = 31 * result + isTitle.hashCode()
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + isShowItem.hashCode()
        result = 31 * result + isShowTop.hashCode()
        result = 31 * result + index.hashCode()

        result = 31 * result + type.hashCode()
        result = 31 * result + isNeedRect.hashCode()

        result = 31 * result + fileType.hashCode()
        result = 31 * result + isShowBottom.hashCode()

        result = 31 * result + isTop.hashCode()
        result = 31 * result + isBottom.hashCode()
        return result
    }

    /**
     * Labels the output FCFile and prints mimeType through MimeType.describe rather than through
     * its own toString.
     */
    override fun toString(): String {
        return "FCFile(path=$filePath, name=$fileName, apkVersion=$apkVersion, apkIcon=$apkIcon, " +
                "lastModified=$lastModified, size=$size, mimeType=${MimeType.describe(mimeType)}, " +
                "isChecked=$isChecked, isAllChecked=$isAllChecked, isTitle=$isTitle, " +
                "totalSize=$totalSize, isShowItem=$isShowItem, isShowTop=$isShowTop," +
                " index=$index, type=$type, isNeedRect=$isNeedRect, fileType=$fileType, isShowBottom=$isShowBottom, isTop=$isTop," +
                " isBottom=$isBottom)"
    }
}
