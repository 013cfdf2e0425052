/*
 * Adapts a one-argument callback into resuming a suspended continuation; mode selects how the
 * argument is read, with modes 0 and 1 resuming with it as a Boolean.
 */
package app.zenbebex

import app.dialogs.StoragePermissionDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeCallback(
    private val cont: Continuation<Any>,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> cont.resume(p1 as Boolean)
            1 -> cont.resume(p1 as Boolean)
            2 -> {
                val d = p1 as StoragePermissionDialog
                d.dismissSafely()
                cont.resume(true)
            }
            3 -> {
                val d = p1 as StoragePermissionDialog
                // When agreed is true, nothing resumes here.
                if (!d.agreed) cont.resume(false)
            }
            else -> cont.resume(Unit)
        }
    }
}
