package app.walker

import android.view.View
import app.measure.ViewTreeProcessor
import app.measure.ViewVisitor
import org.json.JSONArray
import org.json.JSONObject

/**
 * Walks a view tree: each visited view gets the JSON its processor makes, appended to the parent's
 * "childViews", and the processor then walks on below it.
 */
class TreeWalker : ViewVisitor {
    override fun visit(view: View, processor: ViewTreeProcessor, parent: JSONObject?, deep: Boolean) {
        val json = processor.toJson(view)
        if (parent != null) {
            var children = parent.optJSONArray("childViews")
            if (children == null) {
                children = JSONArray()
                parent.put("childViews", children)
            }
            children.put(json)
        }
        processor.bindView(view, json, this, false, deep)
    }
}
