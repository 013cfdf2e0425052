/*
 * Produces one value of the scanned page for each kind. Kind 0 gives a leave dialog whose result
 * goes to FragmentActionLambda kind 14. Kind 1 gives a delete confirmation whose cancel does
 * nothing and whose confirm runs ScannedActionHandler kind 0. Other kinds give a clean-button
 * refresh, list or grid adapters, or a back-press callback for any unmatched kind. Callers cast
 * the Any? result to the type they expect.
 */
package app.clean.scan

import app.dialogs.BackDialogFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import app.alsalor.JunkItemAdapter
import app.alsalor.images.ImageAdapter
import app.ui.actions.FragmentActionLambda
import adapters.BackPressCallback
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment

// Lazily builds the dialogs, adapters and callbacks of the scanned screen, chosen by kind.
class ScannedLazyProvider(
    private val fragment: AppCleanScannedFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> BackDialogFragment().apply {
                resultCallback = FragmentActionLambda(fragment, 14) as (app.dialogs.BackDialogFragment, Int) -> Unit
            }
            1 -> LargeFilesDeleteDialogFragment().apply {
                onCancel = NoOpDialogConfig
                onConfirm = ScannedActionHandler(fragment, 0)
            }
            // Kinds 2 to 5 refresh the clean button and swallow any Exception, and the when then
            // yields Unit.
            2 -> {
                try {
                    fragment.updateCleanButton()
                } catch (e: Exception) {
                }
            }
            3 -> {
                try {
                    fragment.updateCleanButton()
                } catch (e: Exception) {
                }
            }
            4 -> {
                try {
                    fragment.updateCleanButton()
                } catch (e: Exception) {
                }
            }
            5 -> {
                try {
                    fragment.updateCleanButton()
                } catch (e: Exception) {
                }
            }
            // Gives null when the fragment has no context, such as when it is not attached.
            6 -> fragment.context?.let { JunkItemAdapter(it) }
            7 -> fragment.context?.let { JunkItemAdapter(it) }
            8 -> ImageAdapter(fragment)
            9 -> ImageAdapter(fragment)
            else -> BackPressCallback(25, fragment)
        }
    }
}
