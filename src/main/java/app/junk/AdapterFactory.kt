/*
 * Builds one of two objects on demand: kind 0 gives a BackPressCallback for the fragment, and any
 * other kind gives a JunkAdapter, or null when the fragment has no context.
 */
package app.junk

import adapters.BackPressCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk.ZenbeBexFragment
import kotlin.jvm.internal.Lambda

public class AdapterFactory(private val fragment: ZenbeBexFragment, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return BackPressCallback(23, fragment)
            else -> return fragment.context?.let { JunkAdapter(it) }
        }
    }
}
