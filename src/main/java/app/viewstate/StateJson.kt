package app.viewstate

import org.json.JSONException
import org.json.JSONObject

/** The JSON of a view's state in a viewability tree: its frame. */
object StateJson {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put("x", x)
            json.put("y", y)
            json.put("width", width)
            json.put("height", height)
        } catch (ignored: JSONException) {
        }
        return json
    }
}
