package app.speedtest.callback

import callbacks.SpeedTestListener
import java.io.Serializable

/**
 * The speed test's per-request callback: [onSpeedSample] gets a measured value (the ping request
 * delivers its round trip in milliseconds, a Long), [onStatusText] the message of a failed
 * request. Being a [SpeedTestListener] too, it can be handed to the events that post onResult and
 * onError.
 */
interface SpeedTestCallback : SpeedTestListener {
    fun onSpeedSample(serializable: Serializable?)

    fun onStatusText(str: String)

    override fun onResult(arg: Serializable?) = onSpeedSample(arg)

    override fun onError(str: String) = onStatusText(str)
}
