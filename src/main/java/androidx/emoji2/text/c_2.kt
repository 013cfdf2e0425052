package androidx.emoji2.text

import android.content.pm.PackageManager
import android.content.pm.Signature
import ga.SignatureFetcher

/**
 * The API 28+ kind of the app's SignatureFetcher (R8 placed it in emoji2's package): the
 * signatures come from emoji2's API 28 config helper.
 */
class c_2(kind: Int) : SignatureFetcher(kind) {
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getSignatures(pm: PackageManager, packageName: String?): Array<Signature> =
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28().getSigningSignatures(pm, packageName!!)
            ?: emptyArray()
}
