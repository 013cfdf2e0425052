/*
 * Lazy initializer for DeviceInfoScanFragment. Kind 0 returns a_2.n(true) with its callback set to
 * FragmentActionLambda 29, and any other kind a FragmentBackCallback tagged 18. Each invocation
 * builds a new object.
 */
package app.device.ui

import app.mireria.scan.FragmentBackCallback
import app.ui.actions.FragmentActionLambda
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoScanFragment

/**
 * Lazy values for [DeviceInfoScanFragment], selected by [kind].
 */
class DeviceScanLazy(
    val fragment: DeviceInfoScanFragment,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> a_2.n(true).apply { this.callback = FragmentActionLambda(fragment, 29) }
            else -> FragmentBackCallback(18, fragment)
        }
    }
}
