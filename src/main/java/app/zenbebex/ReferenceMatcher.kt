package app.zenbebex

import java.lang.ref.WeakReference

// Matches weak references that still point at the given activity.
class ReferenceMatcher(
    private val owner: BaseActivity,
    private val kind: Int,
) : Function1<WeakReference<*>, Boolean> {
    /**
     * Both kinds compare by equality; a cleared reference never matches.
     */
    override fun invoke(ref: WeakReference<*>): Boolean = when (kind) {
        0 -> ref.get() == owner
        else -> ref.get() == owner
    }
}
