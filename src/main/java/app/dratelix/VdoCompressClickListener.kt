/*
 * Routes one button's click by action: 0 starts compression, and any other value logs a skip event
 * and finishes compression directly.
 */
package app.dratelix

import android.view.View
import analytics.AnalyticsLogger
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressListFragment

class VdoCompressClickListener(val fragment: VdoCompressListFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.startCompression()
            else -> {
                AnalyticsLogger.logEvent("VC_COM_SKIP")
                fragment.finishCompression()
            }
        }
    }
}
