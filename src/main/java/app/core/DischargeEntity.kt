package app.core

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One discharging period, like ChargeEntity, plus whether the screen was on (1) or off (0) during
 * it. A uid of 0 on insert lets the database assign one.
 */
@Entity
data class DischargeEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField var uid: Int,
    @JvmField var timestamp: Long,
    @JvmField var lastTimestamp: Long,
    @JvmField var level: Int,
    @JvmField var lastLevel: Int,
    @JvmField var isScreenOn: Int
)
