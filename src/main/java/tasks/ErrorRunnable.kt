package tasks

import callbacks.SpeedTestListener

/**
 * Delivers a failed transfer to the speed test's callback on the thread it is posted to; [kind] 2
 * is the HTTP failure of the download request.
 */
class ErrorRunnable(private val callback: SpeedTestListener?, private val error: Throwable, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> callback?.onError(error.toString())
        }
    }
}
