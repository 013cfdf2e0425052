/*
 * Sends its ActionRequest to ScanResultAdapter's actionListener on type 0, else to ignoreListener,
 * reading each listener at click time.
 */
package safety

import android.view.View
import app.database.ActionRequest

class RiskClickListener(
    val adapter: ScanResultAdapter,
    val riskData: ActionRequest,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(type) {
            0 -> adapter.actionListener?.invoke(riskData)
            else -> adapter.ignoreListener?.invoke(riskData)
        }
    }
}
