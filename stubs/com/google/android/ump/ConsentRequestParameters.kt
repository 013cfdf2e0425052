// Stand-in for Google's User Messaging Platform SDK (not served here): consent completes at once, no form.
package com.google.android.ump

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null

        fun setConsentDebugSettings(settings: ConsentDebugSettings?): Builder {
            debugSettings = settings
            return this
        }

        fun build(): ConsentRequestParameters = ConsentRequestParameters(debugSettings)
    }
}
