/*
 * Creates the list fragment's lazy values on demand: kind 0 yields a JunkAdapter, and any other
 * kind yields a FragmentBackCallback built with 9.
 */
package app.dratelix

import app.mireria.scan.FragmentBackCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment

class VdoLazyProvider(
    private val fragment: VdoListFragment, private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> JunkAdapter(fragment)
            else -> FragmentBackCallback(9, fragment)
        }
    }
}
