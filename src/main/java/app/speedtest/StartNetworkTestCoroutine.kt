/*
 * Starts a session. It assigns a new guid, marks the fragment active and registers a default
 * network request with a kind-0 callback that reacts to availability and loss. If registration
 * throws, the fail dialog is shown only when the exception has a message.
 */
package app.speedtest

import android.net.ConnectivityManager
import android.net.NetworkRequest
import app.core.AppHelper
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.SpeedTestFragment
import java.util.UUID

class StartNetworkTestCoroutine(val fragment: SpeedTestFragment) {
    fun run() {
        fragment.guid = UUID.randomUUID().toString()
        fragment.isActive = true
        AppHelper.appContext = fragment.context
        try {
            val manager = fragment.context?.getSystemService("connectivity") as ConnectivityManager
            manager.requestNetwork(NetworkRequest.Builder().build(), NetworkCallbackHandler(fragment, 0))
        } catch (e: Exception) {
            e.message?.let { fragment.showFailDialog() }
        }
    }
}
