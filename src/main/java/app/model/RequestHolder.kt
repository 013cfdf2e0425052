package app.model

import gb.ScannedTopHolder

class RequestHolder {
    var url: String? = null
    var token: String? = null
    /**
     * Reading request before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var request: ScannedTopHolder
}
