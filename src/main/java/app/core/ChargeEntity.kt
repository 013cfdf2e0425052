package app.core

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One charging period: when it started and ended and the battery level at both ends. A uid of 0
 * on insert lets the database assign one.
 */
@Entity
data class ChargeEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField var uid: Int,
    @JvmField var timestamp: Long,
    @JvmField var lastTimestamp: Long,
    @JvmField var level: Int,
    @JvmField var lastLevel: Int
)
