// Stand-in for Facebook codeless event binding (not served here): attaches nothing.
package viewscan

import android.view.View

object ViewListenerInstaller {
    @JvmStatic
    fun attach(view: View, rootView: View, activityName: String) {
    }
}
