/*
 * Builds the parts of the empty-folder screen, chosen by kind: 0 the permission sheet, 1 the
 * delete dialog whose confirm runs EmptyDirListHandler action 0, 2 a refresh of the select-all
 * icon and button state, 3 the list adapter, and any other value a back-press callback.
 */
package emptydir

import app.ui.actions.FragmentActionLambda
import adapters.BackPressCallback

import android.widget.ImageView

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.empty.FCEmptyDirFragment

import app.dialogs.LargeFilesDeleteDialogFragment
import app.dialogs.PermissionSheetDialog

class EmptyDirInitializer(
    private val fragment: FCEmptyDirFragment,
    private val kind: Int
) : () -> Any {
override fun invoke(): Any {
    val b = fragment
    return when (kind) {
        0 -> {
            PermissionSheetDialog().apply {
                callback = FragmentActionLambda(b, 10) as (PermissionSheetDialog, Int) -> Unit
            }
        }
        1 -> {
            LargeFilesDeleteDialogFragment().apply {
                onCancel = EmptyDirNoOpAction.instance
                onConfirm = EmptyDirListHandler(b, 0)
            }
        }
        2 -> {
            val items = b.getAdapter().currentList
            // all is true for an empty list, so with no rows hasEmptyDirs becomes true and the
            // checked icon shows.
            b.hasEmptyDirs = items.all { it.isChecked }
            val someSelected = items.any { it.isChecked }
            // All checked gives ic_junk_checked, some gives ic_check_all, and none gives
            // ic_uncheck; for example, 2 checked out of 5 shows ic_check_all.
            if (b.hasEmptyDirs) {
                (b.binding?.e as ImageView?)?.setImageResource(R.drawable.ic_junk_checked)
            } else if (someSelected) {
                (b.binding?.e as ImageView?)?.setImageResource(R.drawable.ic_check_all)
            } else {
                (b.binding?.e as ImageView?)?.setImageResource(R.drawable.ic_uncheck)
            }
            b.refreshButtonState(b.getAdapter().currentList)
            // This kind runs only for its effects, so it returns Unit.
            Unit
        }
        3 -> {
            EmptyDirAdapter(fragment)
        }
        else -> {
            BackPressCallback(20, b)
        }
    }
}
}
