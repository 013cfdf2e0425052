package app.device.ui

/**
 * Battery health as the battery info page shows it, from BatteryManager's BATTERY_HEALTH_* codes.
 */
enum class BatteryHealth {
    GOOD,
    OVERHEAT,
    DEAD,
    OVER_VOLTAGE,
    UNSPECIFIED_FAILURE,
    COLD,
    UNKNOWN
}
