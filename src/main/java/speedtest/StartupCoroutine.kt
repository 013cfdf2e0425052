package speedtest

import app.speedtest.StartNetworkTestCoroutine
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Started when the speed test's view is created: it begins a new test run, which asks the system
 * for a network. The test itself starts from the network callback once a network is available
 * (at once when one already is), and a lost network shows the no-network panel.
 */
class StartupCoroutine(val fragment: SpeedTestFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        // A view created for a fragment that is already leaving starts nothing.
        if (!fragment.isAdded) return
        StartNetworkTestCoroutine(fragment).run()
    }
}
