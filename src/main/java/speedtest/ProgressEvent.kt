package speedtest

import callbacks.SpeedTestListener

/** Delivers one measured speed sample to the speed test's callback on the thread it is posted to. */
class ProgressEvent(private val callback: SpeedTestListener, private val speed: Double) : Runnable {
    override fun run() {
        callback.onResult(speed)
    }
}
