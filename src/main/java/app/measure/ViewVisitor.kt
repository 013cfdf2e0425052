package app.measure

import android.view.View
import org.json.JSONObject

/** Visits one view of a tree walk, adding its JSON under the parent's. */
interface ViewVisitor {
    fun visit(view: View, processor: ViewTreeProcessor, parent: JSONObject?, deep: Boolean)
}
