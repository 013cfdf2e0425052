/*
 * Describes one image file by size and path, with a mutable checked flag.
 */
package app.photo

open class PhotoFile(
    @JvmField val size: Long,
    @JvmField val path: String,
    @JvmField val parentFolderName: String = "",
    @JvmField val modifiedTime: Long = -1
) {
    @JvmField
    var checked: Boolean = false
}
