/*
 * Reports a BackDialogFragment button press to its resultCallback without closing the dialog. Kind
 * 0 logs one event and passes 1; any other kind logs another and passes 2. Nothing runs when the
 * callback is unset.
 */
package app.dialogs

import android.view.View
import analytics.EventLogger

class ResultClickListener(val owner: BackDialogFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val dialog = owner
                EventLogger.logEvent("RT_EXIT")
                val callback = dialog.resultCallback
                callback?.invoke(dialog, 1)
            }

            else -> {
                val dialog = owner
                EventLogger.logEvent("RT_CON")
                val callback = dialog.resultCallback
                callback?.invoke(dialog, 2)
            }
        }
    }
}
