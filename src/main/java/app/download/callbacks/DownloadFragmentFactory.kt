/*
 * Builds one of four objects for a download fragment, chosen by kind: the permission sheet with
 * its download callback, the large-files delete dialog that reloads the list on confirm, a file
 * list adapter, or a back-press callback for any other kind.
 */
package app.download.callbacks

import adapters.BackPressCallback
import app.dialogs.LargeFilesDeleteDialogFragment
import app.dialogs.PermissionSheetDialog
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.download.FCDownloadFragment

class DownloadFragmentFactory(
    private val fragment: FCDownloadFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> PermissionSheetDialog().apply {
            callback = AlsaLorDownloadCallback(fragment, 0)
        }

        1 -> LargeFilesDeleteDialogFragment().apply {
            onConfirm = DownloadListUpdater(fragment, 0)
            // Cancel does nothing, while confirm runs DownloadListUpdater kind 0, which dismisses
            // the dialog and reloads the downloads.
            onCancel = EmptyConfigBlock
        }

        // The adapter can only be created while the fragment is attached.
        2 -> fragment.context?.let { c ->
            FileListAdapter(c)
        }

        else -> BackPressCallback(19, fragment)
    }
}
