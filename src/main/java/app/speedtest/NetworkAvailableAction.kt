package app.speedtest

import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment

/**
 * A network became available: the screen is reset and a fresh test starts (server list, ping,
 * download, upload), as the retry of the fail dialog does. A test already running is left alone,
 * since the system also reports the network the test is using.
 */
class NetworkAvailableAction(val fragment: SpeedTestFragment) {
    fun run() {
        if (!fragment.isAdded || fragment.context == null) return
        val binding = fragment.binding ?: return
        if (fragment.isTesting && fragment.isActive) return
        fragment.showNoNetwork(binding, false)
        fragment.resetUi(binding)
        fragment.isTesting = true
        fragment.prepareTest(binding)
    }
}
