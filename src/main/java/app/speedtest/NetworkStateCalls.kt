package app.speedtest

import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.NetworkStateTracker

/*
 * NetworkCallbackHandler's kind 1 is WorkManager's network state callback. Its tracker publishes
 * the state with setState; the state itself is read by the tracker's package-private
 * getActiveNetworkState, reached here by reflection.
 */

/** The tracker's setState: tells its constraint listeners the new network state. */
fun NetworkStateTracker.updateState(state: NetworkState) = setState(state)

/** The tracker's getActiveNetworkState (package-private in WorkManager). */
fun NetworkStateTracker.readState(): NetworkState {
    val method = NetworkStateTracker::class.java.getDeclaredMethod("getActiveNetworkState")
    method.isAccessible = true
    return method.invoke(this) as NetworkState
}
