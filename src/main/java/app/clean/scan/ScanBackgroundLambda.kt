/*
 * A function object that takes a color as a Number, converts it to an Int and sets it as the
 * background of both the binding's root LinearLayout and the ScanView's root.
 */
package app.clean.scan

import android.widget.LinearLayout
import app.compat.AppCleanScanBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView

class ScanBackgroundLambda : (Any?) -> Unit {
    final val base: Int
    final val binding: AppCleanScanBinding

    constructor(appCleanScanBinding: AppCleanScanBinding, i: Int) {
        this.base = i
        this.binding = appCleanScanBinding
    }

    /**
     * p1 must be a Number and rootLayout a LinearLayout, or the casts throw ClassCastException.
     * Whatever base holds, the same color reaches both views.
     */
    override fun invoke(p1: Any?) {
            if (this.base == 0) {
                var intValue = (p1 as Number).toInt()
                val binding = this.binding.rootLayout
                (binding as LinearLayout).setBackgroundColor(intValue)
                val scanview = this.binding.scanView as ScanView
                scanview.root.setBackgroundColor(intValue)
            }
        else {
                val intValue = (p1 as Number).toInt()
                val binding = this.binding.rootLayout
                (binding as LinearLayout).setBackgroundColor(intValue)
                val scanview = this.binding.scanView as ScanView
                scanview.root.setBackgroundColor(intValue)
        }
    }
}
