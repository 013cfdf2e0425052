/*
 * Lazy initializer for DeviceCleanFragment. Kind 0 builds a FragmentBackCallback tagged 16, and
 * any other kind returns a fresh list copy of the view model's package names.
 */
package app.device.ui

import app.mireria.scan.FragmentBackCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceCleanFragment

/**
 * Lazy values for [DeviceCleanFragment], selected by [kind].
 */
class DeviceCleanProvider(
    val fragment: DeviceCleanFragment,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> FragmentBackCallback(16, fragment)
            else -> fragment.viewModel.value.packageNames.toList()
        }
    }
}
