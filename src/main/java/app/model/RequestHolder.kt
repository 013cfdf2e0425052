/*
 * Mutable holder for an optional url and token plus a lateinit OkHttp request.
 */
package app.model

import okhttp3.Request as ScannedTopHolder

class RequestHolder {
    var url: String? = null
    var token: String? = null
    lateinit var request: ScannedTopHolder
}
