// Stand-in for Facebook codeless sensitive-view filter (not served here): skips every view.
package filters

import android.view.View

object ViewFilter {
    @JvmStatic
    fun shouldSkip(view: View): Boolean = true
}
