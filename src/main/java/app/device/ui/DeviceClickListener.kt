package app.device.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoFragment
import kotlinx.coroutines.launch

/**
 * Click handlers for [DeviceInfoFragment], selected by [index].
 */
class DeviceClickListener(
    val fragment: DeviceInfoFragment,
    val index: Int
) : View.OnClickListener {

    /**
     * Index 0 opens the dialog. Any other index refreshes in lifecycleScope, so the refresh is
     * cancelled when the fragment is destroyed.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.showBatteryDialog()
            else -> fragment.lifecycleScope.launch { refreshBatteryInfo(fragment) }
        }
    }
}
