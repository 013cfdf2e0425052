package battery

import android.os.BatteryManager

/**
 * The battery's charging state, as BatteryManager's EXTRA_STATUS reports it.
 */
enum class ChargingStatus(val status: Int) {
    UNKNOWN(BatteryManager.BATTERY_STATUS_UNKNOWN),
    CHARGING(BatteryManager.BATTERY_STATUS_CHARGING),
    DISCHARGING(BatteryManager.BATTERY_STATUS_DISCHARGING),
    NOT_CHARGING(BatteryManager.BATTERY_STATUS_NOT_CHARGING),
    FULL_CHARGED(BatteryManager.BATTERY_STATUS_FULL);

    companion object {
        /** The state for an EXTRA_STATUS value; an unknown value gives UNKNOWN. */
        @JvmStatic
        fun fromStatus(status: Int): ChargingStatus = values().firstOrNull { it.status == status } ?: UNKNOWN
    }
}
