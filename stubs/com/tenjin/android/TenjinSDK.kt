// Stand-in for the Tenjin attribution SDK (not served here): connect does nothing.
package com.tenjin.android

import android.content.Context

class TenjinSDK private constructor(val apiKey: String) {
    fun connect() {
    }

    companion object {
        @Volatile
        private var instance: TenjinSDK? = null

        @JvmStatic
        fun getInstance(context: Context, apiKey: String): TenjinSDK =
            instance ?: synchronized(this) { instance ?: TenjinSDK(apiKey).also { instance = it } }
    }
}
