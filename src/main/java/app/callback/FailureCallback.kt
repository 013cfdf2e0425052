package app.callback

/** Told that a request failed, with its message. */
interface FailureCallback {
    fun onError(str: String)
}
