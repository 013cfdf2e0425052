package callbacks

import java.io.Serializable

/**
 * Receives the speed test's samples: each measured value in Mbit/s through [onResult], -1.0 when a
 * stage has finished, and [onError] when the transfer fails.
 */
interface SpeedTestListener {
    fun onResult(arg: Serializable?)

    fun onError(str: String)
}
