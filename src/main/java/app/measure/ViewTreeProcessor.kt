package app.measure

import android.view.View
import org.json.JSONObject

/** Describes a view as JSON for an ad-viewability tree walk, and walks on to the views under it. */
interface ViewTreeProcessor {
    fun toJson(view: View): JSONObject

    fun bindView(view: View?, map: JSONObject?, visitor: ViewVisitor?, first: Boolean, deep: Boolean)
}
