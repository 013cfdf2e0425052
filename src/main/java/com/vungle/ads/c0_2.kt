/*
 * Forwards ad presenter callbacks to the owning d0_2's listener and drives its timing metrics.
 * Listener calls are posted through f0_2.runOnUiThread, while metric marks and logging run on the
 * calling thread. The metrics chain across callbacks: onAdStart ends show-to-present and starts
 * present-to-display, onAdImpression ends that and starts display-to-click, and onAdClick ends it;
 * onFailure ends show-to-fail.
 */
package com.vungle.ads

import com.vungle.ads.internal.presenter.c_2
import com.vungle.ads.internal.util.f0_2

class c0_2(private val owner: d0_2) : c_2 {

    override fun onAdClick(id: String) {
        f0_2.runOnUiThread {
            owner.adListener?.onAdClicked(owner)
        }
        owner.displayToClickMetric.markEnd()
        s_2.logMetric(owner.displayToClickMetric, owner.placementId, owner.creativeId, owner.eventId)
    }

    override fun onAdEnd(id: String) {
        f0_2.runOnUiThread {
            owner.adListener?.onAdEnd(owner)
        }
    }

    override fun onAdImpression(id: String) {
        f0_2.runOnUiThread {
            owner.adListener?.onAdImpression(owner)
        }
        owner.presentToDisplayMetric.markEnd()
        s_2.logMetric(
            owner.presentToDisplayMetric,
            owner.placementId,
            owner.creativeId,
            owner.eventId,
        )
        owner.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(id: String) {
        f0_2.runOnUiThread {
            owner.adListener?.onAdLeftApplication(owner)
        }
    }

    override fun onAdRewarded(id: String) {
        f0_2.runOnUiThread {
            val listener = owner.adListener
            // Only listeners that implement t1_2 receive rewards; any other listener gets nothing.
            if (listener is t1_2) {
                listener.onAdRewarded(owner)
            }
        }
    }

    override fun onAdStart(id: String) {
        // Each ad start raises the session depth counter by one before any metric work.
        owner.signalManager.increaseSessionDepthCounter()

        owner.showToPresentMetric.markEnd()
        s_2.logMetric(
            owner.showToPresentMetric,
            owner.placementId,
            owner.creativeId,
            owner.eventId,
        )
        owner.presentToDisplayMetric.markStart()

        // Here the listener is notified after the metrics, unlike the other callbacks.
        f0_2.runOnUiThread {
            owner.adListener?.onAdStart(owner)
        }
    }

    override fun onFailure(error: e3_2) {
        f0_2.runOnUiThread {
            owner.adListener?.onAdFailedToPlay(owner, error)
        }
        owner.showToFailMetric.markEnd()
        s_2.logMetric(
            owner.showToFailMetric,
            owner.placementId,
            owner.creativeId,
            owner.eventId,
        )
    }
}
