/*
 * Builds an object by kind. Kind 0 gives a dialog whose results go to DialogResultHandler kind 0.
 * Kind 1 gives a BackPressCallback with code 17. Any other kind gives a WifiDialog whose confirm
 * goes to DialogResultHandler kind 1.
 */
package app.speedtest

import adapters.BackPressCallback
import app.dialogs.WifiDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment

class SpeedTestDialogFactory(val fragment: SpeedTestFragment, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> com.google.android.gms.measurement.internal.a_2.n(true).also { it.resultCallback = DialogResultHandler(fragment, 0) }
            1 -> BackPressCallback(17, fragment)
            else -> WifiDialog().also { it.onConfirm = DialogResultHandler(fragment, 1) }
        }
    }
}
