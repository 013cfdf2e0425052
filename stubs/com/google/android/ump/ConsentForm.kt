// Stand-in for Google's User Messaging Platform SDK (not served here): consent completes at once, no form.
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
