/*
 * Handles events from the scanned-results screen, chosen by kind. Kind 0 dismisses the delete
 * dialog and starts ScanCompleteCoroutine. Other kinds besides 1 open a FileItem in an outside
 * viewer chosen by media type. They fall back to the fragment's clean dialog when the name matches
 * no type or when starting the activity throws.
 */
package dornenix

import analytics.NavigationHelper
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.file.DorneNixScannedFragment
import views.ViewFinder
import app.dialogs.LargeFilesDeleteDialogFragment
import java.io.File
import kotlinx.coroutines.launch

// Kind 0 confirms the delete dialog, kind 1 refreshes the clean button, any other kind opens a file.
class ItemAction(private val fragment: DorneNixScannedFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val dialog = item as LargeFilesDeleteDialogFragment
                dialog.dismissSafely()
                // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, which
                // stops this coroutine too.
                fragment.lifecycleScope.launch { ScanCompleteCoroutine(fragment).run() }
            }
            1 -> {
                fragment.updateCleanButton()
            }
            else -> {
                val fileItem = item as FileItem
                val context = fragment.context
                // When the fragment is detached, context is null and nothing happens.
                context?.let { ctx ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri: Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(
                            ctx,
                            "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider",
                            File(fileItem.path)
                        )
                        // NEW_TASK is needed because the start may come from a non-activity
                        // context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        uri = Uri.fromFile(File(fileItem.path))
                    }
                    // Audio is tested before video and image, so a name matching several gets the
                    // first MIME type; a name matching none gives null.
                    val temp = when {
                        NavigationHelper.isAudio(fileItem.name) -> {
                            intent.setDataAndType(uri, "audio/*")
                            intent
                        }
                        NavigationHelper.isVideo(fileItem.name) -> {
                            intent.setDataAndType(uri, "video/*")
                            intent
                        }
                        NavigationHelper.isImage(fileItem.name) -> {
                            intent.setDataAndType(uri, "image/*")
                            intent
                        }
                        else -> null
                    }
                    if (temp != null) {
                        try {
                            ctx.startActivity(intent)
                            // Set only after startActivity returns without throwing.
                            ViewFinder.resumedFromExternal = true
                        } catch (e: Exception) {
                            // For example, ActivityNotFoundException, when no installed app
                            // handles the MIME type, lands here.
                            fragment.showCleanDialog(fileItem)
                            e.printStackTrace()
                        }
                    } else {
                        fragment.showCleanDialog(fileItem)
                    }
                }
            }
        }
    }
}
