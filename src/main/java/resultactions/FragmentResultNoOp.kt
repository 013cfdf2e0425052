package resultactions

import android.os.Bundle

/**
 * Accepts any request key and bundle and ignores both.
 */
object FragmentResultNoOp : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The fragment result is ignored.
    }
}
