/*
 * Passes the fragment's context to com.facebook.appevents.m_2.x when the fragment has one; every
 * kind value makes the same call.
 */
package app.zenbebex

class FragmentContextRunnable(
    private val fragment: StoragePermissionFragment,
    private val kind: Int,
) : Runnable {
    @Suppress("DEPRECATION")
    override fun run() {
        when (kind) {
            // context is null when the fragment is detached, and the call is then skipped.
            0 -> fragment.context?.let { com.facebook.appevents.m_2.x(it) }

            1 -> fragment.context?.let { com.facebook.appevents.m_2.x(it) }

            else -> fragment.context?.let { com.facebook.appevents.m_2.x(it) }
        }
    }
}
