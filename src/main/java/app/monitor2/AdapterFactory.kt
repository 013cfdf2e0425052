/*
 * Builds the fragment's list adapter and delete dialog, wiring their callbacks back to the
 * fragment.
 */
package app.monitor2

import app.dialogs.LargeFilesDeleteDialogFragment
import app.monitor.AppMonitorAdapter

/**
 * Any check change recomputes the delete button from all items.
 */
internal fun AppMonitorApkFragment.createAdapter(): AppMonitorAdapter =
        AppMonitorAdapter(this).apply {
            // 选中变化
            onCheckChanged = {
                updateDeleteButton(getAllItems())
            }
        }

internal fun AppMonitorApkFragment.createDeleteDialog(): LargeFilesDeleteDialogFragment =
        LargeFilesDeleteDialogFragment().apply {
            onCancel = onDeleteDialogCancel
            // Confirming dismisses the dialog and launches deletion.
            onConfirm = this@createDeleteDialog.confirmDelete()
        }
