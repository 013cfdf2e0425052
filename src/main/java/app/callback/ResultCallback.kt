package app.callback

import java.io.Serializable

/** Receives the parsed result of a request (for the speed test, the list of servers). */
interface ResultCallback {
    fun onResult(serializable: Serializable?)
}
