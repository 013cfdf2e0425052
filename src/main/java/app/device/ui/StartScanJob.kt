/*
 * Runs the battery scan after two paired steps, each performed only when its c_2 check returns
 * false.
 */
package app.device.ui

import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoScanFragment

suspend fun startScanJob(fragment: DeviceInfoScanFragment) {
    if (!c_2.l(fragment)) {
        c_2.n(fragment)
    }

    if (!c_2.m(fragment)) {
        c_2.o(fragment)
    }

    fragment.runBatteryScan()
}
