/*
 * Lazy initializer for DeviceInfoFragment with three branches. Kind 0 builds an a_2.n(true) value
 * wired to FragmentActionLambda 28, kind 1 gives the no-data battery string, and any other kind
 * gives a FragmentBackCallback tagged 17.
 */
package app.device.ui

import app.mireria.scan.FragmentBackCallback
import app.ui.actions.FragmentActionLambda
import com.google.android.gms.measurement.internal.a_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoFragment

/**
 * Lazy values for [DeviceInfoFragment], selected by [kind].
 */
class DeviceInfoLazy(
    val fragment: DeviceInfoFragment,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> a_2.n(true).apply { this.callback = FragmentActionLambda(fragment, 28) }
            1 -> fragment.getString(R.string.battery_opt_view_no_data)
            else -> FragmentBackCallback(17, fragment)
        }
    }
}
