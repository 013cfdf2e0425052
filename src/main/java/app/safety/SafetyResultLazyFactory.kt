/*
 * Supplies lazily created objects for the result fragment. Type 0 builds a FragmentCallback bound
 * to the fragment, and any other type builds a ScanResultAdapter for the fragment's context.
 */
package app.safety

import safety.ScanResultAdapter
import app.mireria.scan.FragmentBackCallback as FragmentCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment

internal class SafetyResultLazyFactory(
    private val safetyResultFragment: SafetyResultFragment,
    private val type: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> FragmentCallback(25, safetyResultFragment)
            else -> {
                val context = safetyResultFragment.context
                // Returns null when the fragment is not attached and so has no context.
                if (context == null) null else ScanResultAdapter(context)
            }
        }
    }
}
