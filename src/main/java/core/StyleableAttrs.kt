package core

import app.zenbebex.ThemeAttrs

/**
 * The styled-attribute arrays of the device and charge report rows, by view name. Each index a row
 * reads is a position in its array.
 */
object StyleableAttrs {
    /** content (0), icon (1), title (2). */
    @JvmField
    val DeviceInfoItem2: IntArray = ThemeAttrs.DEVICE_INFO_ITEM

    /** title (0). */
    @JvmField
    val DeviceInfoItem3: IntArray = ThemeAttrs.NO_DATA_VIEW_ATTRS

    /** content (0), title (1). */
    @JvmField
    val ChargeReportItem1: IntArray = ThemeAttrs.CLOCK_SETTING_ITEM

    /** content (0), icon (1), title (2). */
    @JvmField
    val ChargeReportItem2: IntArray = ThemeAttrs.DEVICE_INFO_ITEM
}
