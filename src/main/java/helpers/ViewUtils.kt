package helpers

import android.view.View
import views.ViewFinder

/** views.ViewFinder's look-up typed by the receiving variable, for the hand-written bindings. */
object ViewUtils {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? =
        ViewFinder.findChildViewById(id, rootView) as T?
}
