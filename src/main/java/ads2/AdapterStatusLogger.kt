/*
 * Serves as the completion listener passed to MobileAds.initialize. It walks every adapter entry
 * in the status map and reads the state name of each non-null status.
 */
package ads2

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdapterStatusLogger : OnInitializationCompleteListener {


    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val statusMap = initializationStatus.adapterStatusMap
        for (adapter in statusMap.keys) {
            val status = statusMap[adapter]
            if (status != null) {
                val state = status.initializationState
                state?.name
            }
        }

    }
}
