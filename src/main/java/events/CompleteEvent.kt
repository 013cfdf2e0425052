package events

import callbacks.SpeedTestListener

/**
 * Posted events of the speed test; [kind] 9 tells the callback that the stage has finished by
 * sending the -1.0 end marker.
 */
class CompleteEvent(private val callback: SpeedTestListener, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> callback.onResult(-1.0)
        }
    }
}
