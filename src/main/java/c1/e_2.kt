package c1

import java.io.File

/**
 * Function0 lambdas that R8 merged into one class, picked by kind:
 * 0 = the preferences DataStore's file: calls target (the file producer) and checks that the
 *     file has the preferences extension, as PreferenceDataStoreFactory does;
 * 2 = the ad-closed callback of c_2.showInterstitial: runs target (the caller's callback).
 */
class e_2<T>(private val target: Any?, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> {
            val file = (target as () -> File).invoke()
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            file as T
        }
        2 -> {
            (target as (() -> Any?)?)?.invoke()
            Unit as T
        }
        else -> throw IllegalStateException("e_2: unknown kind $kind")
    }
}
