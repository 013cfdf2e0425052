/*
 * Builds an object whose type is picked by kind. Kind 0 returns the result of a_2.n(true), with
 * its resultCallback wired to the kind 0 DorneNixScanCallback. Any other kind returns
 * BackPressCallback(10, fragment).
 */
package dornenix

import adapters.BackPressCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScanFragment

class DorneNixScanFactory(
    val fragment: DorneNixScanFragment,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return com.google.android.gms.measurement.internal.a_2.n(true).apply {
                    resultCallback = DorneNixScanCallback(fragment, 0)
                }
            }

            else -> {
                return BackPressCallback(
                    10,
                    fragment
                )
            }
        }
    }
}
