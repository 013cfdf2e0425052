/*
 * Forwards Google Mobile Ads full-screen events to a listener, and kind decides what owner must be
 * cast to: 0 a ClickOwner, 1 an ImpressionOwner, 3 a BannerOwner, and any other value except 2 an
 * InterstitialOwner. Kind 2 treats owner as an Activity. Instead of forwarding, it logs analytics,
 * requests a new app-open ad through AppOpenAdManager and runs the matching InterstitialManager
 * callback. Each handler calls the superclass first and then dispatches. An owner whose type does
 * not match its kind fails with ClassCastException at the first event that casts it.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import analytics.AnalyticsLogger
import ads2.AppOpenAdManager
import ads2.InterstitialManager
import views.ViewFinder
import adapters.BannerOwner
import adapters.InterstitialOwner

/**
 * owner is typed Any and is cast inside each event, so a wrong pairing of owner and kind is not
 * caught when the callback is built.
 */
class AdCallback(
    val owner: Any,
    val kind: Int,
) : FullScreenContentCallback() {

    /** Called when the ad was clicked. */
    override fun onAdClicked() {
        // Only kinds 0, 1 and 2 react to a click. Kind 3 and other values fall to the else branch,
        // which calls only super, so banner and interstitial listeners never receive onAdClicked.
        when (kind) {
            0 -> {
                super.onAdClicked()
                (owner as ClickOwner).listener.onAdClicked()
            }

            1 -> {
                super.onAdClicked()
                (owner as ImpressionOwner).listener.onAdClicked()
            }

            2 -> {
                super.onAdClicked()
                // Each click logs two events, INTER_CLICK and then AD_CHANCE.
                AnalyticsLogger.logEvent2("INTER_CLICK")
                AnalyticsLogger.logEvent2("AD_CHANCE")
                (owner as Activity).let {
                    // Requests the next app-open ad with false as the second argument; the same
                    // call is made when the ad shows.
                    AppOpenAdManager.loadAd(it, false)
                    // Set only on click; nothing in this class sets it back to false.
                    ViewFinder.adClicked = true
                }
            }

            else -> {
                super.onAdClicked()
            }
        }
    }

    /** Called when the ad shows its full screen content. */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()
                (owner as ClickOwner).listener.onAdOpened()
            }

            1 -> {
                super.onAdShowedFullScreenContent()
                (owner as ImpressionOwner).listener.onAdOpened()
            }

            2 -> {
                super.onAdShowedFullScreenContent()
                (owner as Activity).let {
                    // The next app-open ad is requested as soon as this one is on screen, before
                    // INTER_ALL_SHOWN is logged.
                    AppOpenAdManager.loadAd(it, false)
                }
                AnalyticsLogger.logEvent2("INTER_ALL_SHOWN")
                InterstitialManager.apply {
                    // Runs InterstitialManager's closeCallback at show time if one is set; when it
                    // is null nothing happens. The dismiss path uses dismissCallback instead.
                    closeCallback?.invoke()
                }
            }

            3 -> {
                super.onAdShowedFullScreenContent()
                (owner as BannerOwner).listener.onAdOpened()
            }

            else -> {
                super.onAdShowedFullScreenContent()
                (owner as InterstitialOwner).listener.onAdOpened()
            }
        }
    }

    /** Called when an ad closed an overlay that it displayed. */
    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                (owner as ClickOwner).listener.onAdClosed()
            }

            1 -> {
                super.onAdDismissedFullScreenContent()
                (owner as ImpressionOwner).listener.onAdClosed()
            }

            2 -> {
                super.onAdDismissedFullScreenContent()
                InterstitialManager.apply {
                    // On dismissal, kind 2 only notifies InterstitialManager; no ad is loaded and
                    // nothing is logged.
                    dismissCallback?.invoke()
                }
            }

            3 -> {
                super.onAdDismissedFullScreenContent()
                (owner as BannerOwner).listener.onAdClosed()
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                (owner as InterstitialOwner).listener.onAdClosed()
            }
        }
    }

    /** Called when an impression is recorded. */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                (owner as ClickOwner).listener.onAdImpression()
            }

            1 -> {
                super.onAdImpression()
                (owner as ImpressionOwner).listener.onAdImpression()
            }

            // Kind 2 records the impression only in super and notifies no listener.
            2 -> {
                super.onAdImpression()
            }

            3 -> {
                super.onAdImpression()
                (owner as BannerOwner).listener.onAdImpression()
            }

            else -> {
                super.onAdImpression()
                (owner as InterstitialOwner).listener.onAdImpression()
            }
        }
    }

    /** Called when ad fails to show.  */
    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (owner as ClickOwner).listener.onAdFailedToShow(e.code, e.toString())
            }

            1 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (owner as ImpressionOwner).listener.onAdFailedToShow(e.code, e.toString())
            }

            2 -> {
                super.onAdFailedToShowFullScreenContent(e)
                InterstitialManager.apply {
                    // A failed show for kind 2 runs showCallback if it is set and drops the
                    // AdError. The other kinds pass e.code and e.toString() to their listener.
                    showCallback?.invoke()
                }
            }

            3 -> {
                super.onAdFailedToShowFullScreenContent(e)
                (owner as BannerOwner).listener.onAdFailedToShow(e.code, e.toString())
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(e)
                (owner as InterstitialOwner).listener.onAdFailedToShow(e.code, e.toString())
            }
        }
    }

}
