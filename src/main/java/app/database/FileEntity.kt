package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A file the user chose to ignore in the safety scan (table WhiteFileRiskDetail), keyed by path. */
@Entity(tableName = "WhiteFileRiskDetail")
data class FileEntity(
    @PrimaryKey
    @JvmField var path: String,
    @JvmField var size: Long,
    @JvmField var name: String?,
    @JvmField var virusName: String?,
    @JvmField var summary: String?,
    @JvmField var score: Int,
    @JvmField var category: String?
)
