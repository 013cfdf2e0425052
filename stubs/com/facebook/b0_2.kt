// Stand-in for Facebook GraphRequest (not served here): requests are never sent; a run answers with no JSON.
package com.facebook

import android.os.Bundle
import org.json.JSONObject

class b0_2(
    accessToken: Any?,
    graphPath: String?,
    parameters: Bundle?,
    httpMethod: f0_2?,
    callback: Any?,
) {
    /** Gateway endpoint text ("endpoint/dataset") of a conversions request. */
    @JvmField
    var b: String? = null

    /** Event parameters of a conversions request. */
    @JvmField
    var c: JSONObject? = null

    /** Custom app events of a conversions request. */
    @JvmField
    var e: Any? = null

    /** A response: its JSON body (none here). */
    class Response(@JvmField val b: JSONObject?)

    /** Runs the request and waits: nothing is sent, so the response holds no JSON. */
    fun c(): Response = Response(null)

    /** Runs the request in the background: nothing is sent. */
    fun d() {
    }
}
