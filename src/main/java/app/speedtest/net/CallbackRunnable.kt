package app.speedtest.net

import app.callback.FailureCallback
import app.callback.ResultCallback
import app.speedtest2.SpeedTestHolder
import java.io.Serializable

/**
 * Delivers the answer of the servers request on the thread it is posted to (the main thread).
 * Kind 1: the request failed, and the failure callback hears the error. Kind 12: the parsed server
 * list goes to the result callback that the requesting [SpeedTestHolder] holds as its primary.
 */
class CallbackRunnable : Runnable {
    private val kind: Int
    private val target: Any?
    private val value: Any?

    /** Kind 1: tells [callback] that the request failed with [error]. */
    constructor(callback: FailureCallback, error: Throwable, kind: Int) {
        this.kind = kind
        this.target = callback
        this.value = error
    }

    /**
     * Kind 12: hands [result] to the result callback of [holder]. [fromCache] is false for a list
     * that was just downloaded; the list is delivered the same way either way.
     */
    constructor(kind: Int, holder: SpeedTestHolder, result: Any?, fromCache: Boolean) {
        this.kind = kind
        this.target = holder
        this.value = result
    }

    override fun run() {
        when (kind) {
            1 -> (target as FailureCallback).onError(value.toString())
            12 -> ((target as SpeedTestHolder).primary as ResultCallback).onResult(value as Serializable?)
        }
    }
}
