package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An app the user chose to ignore in the safety scan (table WhiteVirusData), keyed by package. */
@Entity(tableName = "WhiteVirusData")
data class AppRow(
    @PrimaryKey
    @JvmField var pkg: String,
    @JvmField var appName: String?,
    @JvmField var virusName: String?,
    @JvmField var summary: String?,
    @JvmField var md5: String?,
    @JvmField var score: Int,
    @JvmField var category: String?
)
