/*
 * Writes the counter as text into the binding's d view, and does nothing while binding is null.
 */
package app.monitor2

import android.widget.TextView
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment

internal fun AppMonitorScanFragment.showCounter(counter: Int) {
    binding?.let { (it.d as TextView?)?.text = counter.toString() }
}
