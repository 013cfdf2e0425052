/*
 * Adapts ConnectivityManager callbacks to two owners, chosen by kind. For the speed test fragment,
 * availability and loss each launch an action on the main dispatcher in the fragment's lifecycle
 * scope, because these callbacks do not arrive on the UI thread. For the WorkManager network state
 * tracker, loss and capability changes log a debug message and push a freshly read state into it.
 * Availability there only calls super.
 */
package app.speedtest

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.work.impl.constraints.trackers.NetworkStateTracker as ConnectionStateTracker
import java.util.Objects

// kind 0 serves the speed test screen, kind 1 a connection state tracker
class NetworkCallbackHandler(val owner: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                super.onAvailable(network)
                val b = owner as SpeedTestFragment
                // Because the action is launched in lifecycleScope, it is cancelled if the
                // fragment's lifecycle is destroyed before it runs.
                b.lifecycleScope.launch(Dispatchers.Main) { NetworkAvailableAction(b).run() }
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        val b = owner
        when (kind) {
            0 -> {
                super.onLost(network)
                val fragment = b as SpeedTestFragment
                fragment.lifecycleScope.launch(Dispatchers.Main) { NetworkLostAction(fragment).run() }
            }
            else -> {
                androidx.work.Logger.get().debug(TAG, "Network connection lost")
                val tracker = b as ConnectionStateTracker
                // The tracker is updated from its own readState() rather than from the lost
                // network, so it reflects whatever connection remains.
                tracker.updateState(tracker.readState())
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            1 -> {
                val logger = androidx.work.Logger.get()
                logger.debug(TAG, "Network capabilities changed: " + Objects.toString(capabilities))
                val tracker = owner as ConnectionStateTracker
                tracker.updateState(tracker.readState())
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    companion object {
        /** WorkManager's tag of the network state tracker's messages. */
        private val TAG = androidx.work.Logger.tagWithPrefix("NetworkStateTracker")
    }
}
