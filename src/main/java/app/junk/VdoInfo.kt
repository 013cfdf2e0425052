/*
 * Describes one video file. The compressed size and computing flag are mutable and default to 0
 * and false.
 */
package app.junk

data class VdoInfo(
    val path: String,
    val name: String,
    val size: Long,
    val modifyTime: Long,
    val duration: Long,
    var compressedSize: Long = 0,
    var compressComputing: Boolean = false
)
