// Stand-in for Google's User Messaging Platform SDK (not served here): consent completes at once, no form.
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor(
    val debugGeography: Int,
    val testDeviceHashedIds: List<String>,
    val isForceTesting: Boolean,
) {
    /**
     * Only the EEA value (1) is defined in this stub; the UMP SDK also defines disabled (0) and
     * not-EEA (2) geographies.
     */
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_EEA = 1
    }

    class Builder(context: Context) {
        private var debugGeography = 0
        private val testDeviceHashedIds = ArrayList<String>()
        private var forceTesting = false

        fun setDebugGeography(geography: Int): Builder {
            debugGeography = geography
            return this
        }

        fun addTestDeviceHashedId(hashedId: String): Builder {
            testDeviceHashedIds.add(hashedId)
            return this
        }

        fun setForceTesting(force: Boolean): Builder {
            forceTesting = force
            return this
        }

        fun build(): ConsentDebugSettings =
            ConsentDebugSettings(debugGeography, testDeviceHashedIds.toList(), forceTesting)
    }
}
