// Stand-in for Google's User Messaging Platform SDK (not served here): consent completes at once, no form.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val consentInformation: ConsentInformation = StandInConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    /** No form is ever required: the listener gets a null error, posted on the main looper. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        listener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        Handler(Looper.getMainLooper()).post { listener.onConsentFormDismissed(null) }
    }
}

/** Consent is "not required": updates always succeed and ads may always be requested. */
private class StandInConsentInformation : ConsentInformation {
    override fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
    ) {
        Handler(Looper.getMainLooper()).post { onSuccess.onConsentInfoUpdateSuccess() }
    }

    override fun canRequestAds(): Boolean = true
}
