/*
 * Builds the objects the screenshots scan screen takes from lazy properties, chosen by type code:
 * code 0 sets a result callback on the value from a_2.n(true), 1 builds a delete dialog wired to
 * this screen, 2 a Glide request manager, 4 an image adapter and any other code a back callback.
 * Code 3 instead refreshes the check-all icon and the selection.
 */
package app.mireria.scan

import app.alsalor.images.ImageAdapter
import app.dialogs.LargeFilesDeleteDialogFragment
import app.ui.actions.FragmentActionLambda
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.screenshots.ScreenShotsScannedFragment

class ScreenShotsSupplier(private val fragment: ScreenShotsScannedFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> com.google.android.gms.measurement.internal.a_2.n(true).apply {
            resultCallback = FragmentActionLambda(fragment, 18) as (app.dialogs.BackDialogFragment, Int) -> Unit
        }
        // Cancel does nothing; confirm dismisses the dialog and navigates through
        // ScreenShotsCallback code 0.
        1 -> LargeFilesDeleteDialogFragment().apply {
            onCancel = NoOpConsumer.instance
            onConfirm = ScreenShotsCallback(fragment, 0)
        }
        2 -> com.bumptech.glide.Glide.with(fragment)
        3 -> {
            // The "check all" icon is ticked only while every item is checked
            val selectedCount = fragment.adapter.currentList.let { list -> list.isNotEmpty() && list.all { it.isChecked } }
            // all() is true on an empty list, so an empty list leaves the icon unticked.
            fragment.binding?.allCheckIcon?.setImageResource(
                if (selectedCount) R.drawable.ic_junk_checked else R.drawable.ic_uncheck
            )
            // Runs after the icon update, on the adapter's current list.
            fragment.updateSelection(fragment.adapter.currentList)
        }
        4 -> ImageAdapter(fragment)
        else -> FragmentBackCallback(1, fragment)
    }
}
