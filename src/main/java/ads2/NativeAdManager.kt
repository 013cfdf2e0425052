/*
 * Holds at most one native ad in a singleton. loadAd requests one through an AdLoader, which hands
 * the ad to AdsFeatureCallbacks(28) and sends failures to NativeAdEventListener. populateView
 * inflates a template, binds the ad's headline, body, call to action, media and icon into it, and
 * places it in a container. It then drops the ad, so each ad appears in one container only and the
 * next show needs a new loadAd. The short methods at the end forward to these same operations.
 */
package ads2

import analytics.AdsFeatureCallbacks
import analytics.PurchaseHandler
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.jallavan.junkfiles.mireria.junk.dradavo.R

object NativeAdManager {
    var nativeAd: NativeAd? = null
    var isLoading = false
    val adRequest = AdRequest.Builder().build()

    fun isAdAvailable(): Boolean {
        val available = nativeAd != null
        return available
    }

    fun loadAd(context: Context) {
        // Returns early for purchasers, before the ads SDK is initialized, when an ad is held or
        // when a request is running; in each of these cases isLoading is left unchanged.
        if (PurchaseHandler.purchaseSuccessful) return

        if (!AdsInitializer.initialized) {
            return
        }
        if (isAdAvailable()) return
        if (isLoading) return
        // Set before the loader is built, so a repeated call during the request is ignored.
        isLoading = true
        val builder = AdLoader.Builder(context, "NATIVE_AD_UNIT_ID")
            .forNativeAd(AdsFeatureCallbacks(28))
            .withAdListener(NativeAdEventListener())
            .build()
        builder.loadAd(adRequest)
    }

    fun populateView(container: FrameLayout) {
        // Purchasers and calls with no held ad leave the container untouched.
        if (PurchaseHandler.purchaseSuccessful) return

        if (!isAdAvailable()) return
        val adView =
            LayoutInflater.from(container.context).inflate(R.layout.gnt_medium_template_view, container, false) as NativeAdView

        val h = adView.findViewById<TextView>(R.id.primary)
        val headline = nativeAd?.headline
        // Missing or empty text hides the view and does not register it as the ad's headline view;
        // the body and call-to-action blocks follow the same rule.
        if (headline.isNullOrEmpty()) {
            h.visibility = View.GONE
        } else {
            h.visibility = View.VISIBLE
            h.text = headline
            adView.headlineView = h
        }
        val b = adView.findViewById<TextView>(R.id.body)
        val body = nativeAd?.body
        if (body.isNullOrEmpty()) {
            b.visibility = View.GONE
        } else {
            b.visibility = View.VISIBLE
            b.text = body
            adView.bodyView = b
        }
        val c = adView.findViewById<AppCompatButton>(R.id.cta)
        val callToAction = nativeAd?.callToAction
        if (callToAction.isNullOrEmpty()) {
            c.visibility = View.GONE
        } else {
            c.visibility = View.VISIBLE
            c.text = callToAction
            adView.callToActionView = c
        }

        // Media and icon views are registered in every case; the icon image is set only when the
        // ad has an icon with a drawable, and otherwise the layout's own image stays.
        val mediaView = adView.findViewById<MediaView>(R.id.media_view)
        adView.mediaView = mediaView

        val iconView = adView.findViewById<ImageView>(R.id.icon)
        adView.iconView = iconView
        val icon = nativeAd?.icon
        if (icon != null) {
            val iconDrawable = icon.drawable
            if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable)
            }
        }
        // The ad is attached only after all its asset views are assigned.
        nativeAd?.let { adView.setNativeAd(it) }
        // Any earlier ad view in the container is replaced, not stacked.
        container.removeAllViews()
        container.addView(adView)
        // Dropping the reference makes isAdAvailable false, so a second populateView does nothing
        // until loadAd brings a new ad.
        nativeAd = null
    }

    // Call forms of the result screen.
    fun hasNativeAd(): Boolean = isAdAvailable()

    fun show(container: FrameLayout) = populateView(container)

    /** The similar-photo scan's call form of [isAdAvailable]. */
    fun isAdReady(): Boolean = isAdAvailable()
}
