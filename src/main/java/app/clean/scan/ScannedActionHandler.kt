/*
 * Handles scanned-page actions by kind, casting the single argument to the type each kind expects.
 * Kind 0 takes the delete dialog, dismisses it and starts the prepare-then-navigate coroutine in
 * the fragment's lifecycle scope. Kind 1 and any value above 2 open a FileItem in the viewer. Kind
 * 2 takes a file path and opens it as video in another app. An argument of the wrong type makes
 * the cast throw ClassCastException.
 */
package app.clean.scan

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.appclean.AppCleanScannedFragment
import app.dialogs.LargeFilesDeleteDialogFragment
import app.zenbebex.FileItem
import kotlinx.coroutines.launch
import java.io.File
import views.ViewFinder

class ScannedActionHandler(
    private val fragment: AppCleanScannedFragment,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(param1: Any) {
        when (kind) {
            0 -> {
                val activity = param1 as LargeFilesDeleteDialogFragment
                activity.dismissSafely()
                fragment.lifecycleScope.launch { navigateToAlsaLorCoroutine(fragment) }
            }
            1 -> {
                val it = param1 as FileItem
                fragment.openFileWithViewer(it)
            }
            2 -> {
                val it = param1 as String
                // Marks that an external activity is being opened
                ViewFinder.launchingExternalActivity = true
                val intent = Intent(Intent.ACTION_VIEW)
                // The content URI comes from the app's FileProvider authority, and the read-grant
                // flag lets the receiving app open it.
                intent.setDataAndType(FileProvider.getUriForFile(fragment.requireContext(), "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider", File(it)), "video/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(intent)
                fragment.activity?.overridePendingTransition(R.anim.guide_in_animal, R.anim.guide_out_animal)
            }
            else -> {
                val it = param1 as FileItem
                fragment.openFileWithViewer(it)
            }
        }
    }
}
