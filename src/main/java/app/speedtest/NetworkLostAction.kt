package app.speedtest

import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment

/**
 * The network was lost: the test in progress stops (showNoNetwork clears isActive, so late
 * answers are ignored) and the no-network panel is shown with its toast. The next available
 * network starts a fresh test.
 */
class NetworkLostAction(val fragment: SpeedTestFragment) {
    fun run() {
        if (!fragment.isAdded || fragment.context == null) return
        val binding = fragment.binding ?: return
        fragment.showNoNetwork(binding, true)
        fragment.isTesting = false
    }
}
