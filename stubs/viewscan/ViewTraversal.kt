// Stand-in for Facebook codeless view traversal (not served here): finds no views and no text.
package viewscan

import android.view.View

object ViewTraversal {
    @JvmStatic
    fun collectViews(root: View): List<View> = emptyList()

    @JvmStatic
    fun getText(view: View): String = ""
}
