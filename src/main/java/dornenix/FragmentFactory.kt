/*
 * Each call builds one new object, chosen by kind. For kind 0, the delete dialog's cancel does
 * nothing and its confirm runs ItemAction kind 0.
 */
package dornenix

import adapters.BackPressCallback
import app.dialogs.LargeFilesDeleteDialogFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScannedFragment

// Kind selects the object created: the delete dialog, the usage holder or the back-press callback.
class FragmentFactory(private val fragment: DorneNixScannedFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                LargeFilesDeleteDialogFragment().apply {
                    setOnCancelAction(ClosePopupAction.instance)
                    setOnConfirmAction(ItemAction(fragment, 0))
                }
            }
            // requireContext throws IllegalStateException if the fragment is not attached.
            1 -> UsageHolder(fragment.requireContext())
            else -> {
                // Any kind other than 0 or 1 ends here.
                BackPressCallback(11, fragment)
            }
        }
    }
}
