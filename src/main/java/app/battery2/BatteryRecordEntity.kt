package app.battery2

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 on insert lets the database assign one.
 */
@Entity
data class BatteryRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @JvmField
    val date: String,
    @JvmField
    val xValue: Float,
    @JvmField
    val yValue: Float
){
    /** The time the record was taken, in ms: the id holds it. */
    @Ignore
    @JvmField
    val time: Long = id

    override fun toString(): String {
        return "BatteryRecordEntity(time=$id, date=$date, xValue=$xValue, yValue=$yValue)"
    }
}
