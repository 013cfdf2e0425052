/*
 * Listens for Remote Config updates and, only when the changed keys include "taichi", activates
 * the fetched values and passes the activation result to a SecondaryFeatureCallbacks listener.
 */
package app.config

import analytics.SecondaryFeatureCallbacks
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigListener : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        if (configUpdate.updatedKeys.contains("taichi")) {
            RemoteConfigs.getConfig()
                .activate()
                .addOnCompleteListener(SecondaryFeatureCallbacks(29))
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        error.toString()
    }
}
