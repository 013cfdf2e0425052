package flags

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The debug switch of the ad flows and the scan screens' run flags. While [enabled] is set, a
 * flow skips its interstitial and goes straight on; every screen that starts a flow clears it,
 * so in a normal run it stays off. The flows read it under several names (isDebug, skipAds,
 * skipInterstitial, adEnabled): one flag.
 */
object DebugFlags {
    @JvmField
    var enabled = false

    @JvmStatic
    var isDebug: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    @JvmStatic
    var skipAds: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    @JvmStatic
    var skipInterstitial: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    @JvmStatic
    var adEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /** Set while the large-files scan task runs; the scan screen clears it when it opens. */
    @JvmField
    var isScanTaskRunning = false

    /** Asks a running duplicate-file test scan to stop; the scan screen clears it when it opens. */
    @JvmField
    var isInterruptTestScan = false

    /** The NavController of the NavHostFragment that holds fragment. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
