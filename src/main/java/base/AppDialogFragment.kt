package base

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the app's full-screen prompt dialogs (result exit, Wi-Fi, usage access, safety chance):
 * an AppCompat dialog fragment that knows the tag it is shown under.
 */
open class AppDialogFragment : AppCompatDialogFragment() {
    /** The tag the dialog is shown under: its class name. */
    val dialogTag: String?
        get() = this::class.simpleName
}
