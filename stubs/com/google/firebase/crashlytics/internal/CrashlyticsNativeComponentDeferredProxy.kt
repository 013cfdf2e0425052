// Stand-in for Firebase Crashlytics internals (not served here): there is no native component; the provider is ignored.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

class CrashlyticsNativeComponentDeferredProxy {
    companion object {
        @JvmStatic
        fun b(proxy: CrashlyticsNativeComponentDeferredProxy, provider: Provider<*>) {
        }
    }
}
