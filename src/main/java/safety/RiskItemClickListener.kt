/*
 * Sends its ActionRequest to RiskDetailAdapter's ignoreListener on type 0, else to
 * restoreListener, reading each listener at click time.
 */
package safety

import android.view.View
import app.database.ActionRequest

class RiskItemClickListener(
    val adapter: RiskDetailAdapter,
    val riskItem: ActionRequest,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> adapter.ignoreListener?.invoke(riskItem)
            else -> adapter.restoreListener?.invoke(riskItem)
        }
    }
}
