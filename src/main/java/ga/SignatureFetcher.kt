package ga

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import androidx.emoji2.text.DefaultEmojiCompatConfig

/**
 * Reads the signing certificates of an installed package, for the check that an emoji font
 * provider is the one the system ships. Built with an int kind as R8 merged it (5 = the emoji
 * font provider lookup); from API 28 the subclass androidx.emoji2.text.c_2 does the lookup.
 */
open class SignatureFetcher(val kind: Int) {

    /** The signatures of packageName; throws NameNotFoundException when it is not installed. */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(pm: PackageManager, packageName: String?): Array<Signature> =
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19().getSigningSignatures(pm, packageName!!)
            ?: emptyArray()

    companion object {
        @Volatile
        private var instance: SignatureFetcher? = null

        /** The one fetcher for this device's API level, made on first use. */
        @JvmStatic
        fun getInstance(): SignatureFetcher {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: (if (Build.VERSION.SDK_INT >= 28) androidx.emoji2.text.c_2(5) else SignatureFetcher(5))
                    .also { instance = it }
            }
        }
    }
}
