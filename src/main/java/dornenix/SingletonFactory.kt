/*
 * Builds objects on demand by kind: 0 makes a new DuplicateFinder and any other kind makes a new
 * BackDialogFragment, with a fresh instance on each invoke.
 */
package dornenix

import app.dialogs.BackDialogFragment

class SingletonFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (this.kind) {
            0 -> {
                DuplicateFinder()
            }
            else -> {
                val dialog = BackDialogFragment()

                dialog
            }
        }

    companion object {
        /**
         * DuplicateFinder.instance uses this to build its single shared finder.
         */
        val NO_ARG_FACTORY: SingletonFactory =
            SingletonFactory(0)

        val BACK_DIALOG_FACTORY: SingletonFactory =
            SingletonFactory(1)
    }
}
