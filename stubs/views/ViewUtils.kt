// Stand-in for Facebook app-event view utilities (not served here): no emulator check, no root view.
package views

import android.app.Activity
import android.view.View

object ViewUtils {
    @JvmStatic
    fun isEmulator(): Boolean = false

    @JvmStatic
    fun getRootView(activity: Activity?): View? = null
}
