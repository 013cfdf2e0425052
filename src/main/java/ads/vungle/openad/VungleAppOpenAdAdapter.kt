/*
 * Adapts an app-open ad configuration and its callbacks to the MediationAdCallback2 base class by
 * passing all three constructor arguments straight through. It supplies no bid token, and its load
 * step takes no action.
 */
package ads.vungle.openad

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.d_2
import vunglecore.VungleAdapterCallback
import appopen.MediationAdCallback2

class VungleAppOpenAdAdapter : MediationAdCallback2 {
    constructor(
        configuration: MediationAppOpenAdConfiguration,
        callback: MediationAdLoadCallback<*, *>,
        adapterCallback: VungleAdapterCallback,
    ) : super(configuration, callback, adapterCallback)

    /**
     * Returns null for every configuration, whatever the configuration holds.
     */
    override fun getBidToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }

    override fun loadAd(
        ad: d_2?,
        mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
    ) {
    }
}
