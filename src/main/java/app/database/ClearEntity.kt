package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A risk the user chose to ignore in the safety scan (table WhiteRiskData), such as 1 for
 * developer options being on. The tag is the whole row.
 */
@Entity(tableName = "WhiteRiskData")
data class ClearEntity(
    @PrimaryKey
    @JvmField var riskTag: Int
) {
    /** The kind of risk: the stored tag. */
    val type: Int
        get() = riskTag
}
