/*
 * Handles a dialog click by switching on type: 0, 1, 2 and any other value forward target, dialog
 * and which to a static handler. Type 3 sets the view from j_2's c(false) as its dialog's content,
 * then calls j with k only when k is non-null.
 */
package com.applovin.impl.mediation.debugger

import android.content.DialogInterface
import android.net.Uri
import com.facebook.login.j_2
import com.vungle.ads.internal.presenter.x_2

class d_2(
    @JvmField val target: Any,
    @JvmField val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // A target of the wrong class for its type code throws ClassCastException at the cast.
            0 -> b_2.e(target as b_2, dialog, which)
            1 -> com.applovin.impl.privacy.a.c_2.d(target as Uri, dialog, which)
            2 -> com.applovin.impl.sdk.b.b_2.f(target as Runnable, dialog, which)
            3 -> {
                val dialogFragment = target as j_2

                val showSpinner = dialogFragment.c(false)
                dialogFragment.getDialog()?.setContentView(showSpinner)
                val current = dialogFragment.k
                if (current != null) {
                    dialogFragment.j(current)
                }
            }

            else -> x_2.a(target as x_2, dialog, which)
        }
    }
}
