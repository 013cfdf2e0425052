package media

import android.database.Cursor
import android.provider.MediaStore
import java.io.File

/**
 * One picked or listed media file. path is what the picker hands back (a content:// URI from
 * Android Q on), realPath the file on disk.
 */
class MediaItem {
    var id = 0L
    var path = ""
    var realPath = ""
    var displayName = ""
    var mimeType = ""
    var size = 0L
    var parentFolderName = ""

    /** The file path to read; the content path when no file path is known. */
    val readablePath: String
        get() = realPath.ifEmpty { path }

    var filePath: String
        get() = realPath
        set(value) {
            realPath = value
        }

    /**
     * Fills the item from a MediaStore row. Columns the row lacks leave their field as it was; the
     * folder name falls back to the parent directory of realPath.
     */
    fun readFrom(cursor: Cursor) {
        val idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
        if (idIndex != -1) id = cursor.getLong(idIndex)
        val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
        if (dataIndex != -1) realPath = cursor.getString(dataIndex) ?: realPath
        val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
        if (nameIndex != -1) displayName = cursor.getString(nameIndex) ?: displayName
        val mimeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
        if (mimeIndex != -1) mimeType = cursor.getString(mimeIndex) ?: mimeType
        val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
        if (sizeIndex != -1) size = cursor.getLong(sizeIndex)
        val bucketIndex = cursor.getColumnIndex("bucket_display_name")
        if (bucketIndex != -1) parentFolderName = cursor.getString(bucketIndex) ?: parentFolderName
        if (parentFolderName.isEmpty() && realPath.isNotEmpty()) {
            parentFolderName = File(realPath).parentFile?.name ?: ""
        }
        if (displayName.isEmpty() && realPath.isNotEmpty()) {
            displayName = File(realPath).name
        }
    }
}
