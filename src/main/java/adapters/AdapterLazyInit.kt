package adapters

import android.view.LayoutInflater
import app.junk.JunkAdapter
import kotlin.jvm.internal.Lambda

/**
 * R8-merged lazy initializer group (target, kind). Kind 14: the layout inflater of a junk list
 * adapter's context.
 */
class AdapterLazyInit(private val target: Any?, private val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        14 -> LayoutInflater.from((target as JunkAdapter).context)
        else -> throw IllegalArgumentException("AdapterLazyInit kind $kind")
    }
}
