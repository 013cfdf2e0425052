/*
 * Handles two actions of the video list fragment, chosen by kind: kind 0 reacts to a tapped
 * VdoUiItem, and any other kind opens a video path in an outside player.
 */
package app.dratelix

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import views.ViewFinder
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment
import java.io.File
import kotlinx.coroutines.launch

class VdoItemActionHandler(
    private val fragment: VdoListFragment, private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val vdoItem = item as VdoUiItem
                val activity = fragment.activity
                if (activity != null) {
                    val info = vdoItem.data
                    // The change coroutine starts only for an item that is not computing and has a
                    // compressedSize of 0, and the three refreshes below run either way.
                    if (!info.isComputing && info.compressedSize == 0L)
                        fragment.lifecycleScope.launch { NotifyItemChangedCoroutine(fragment, vdoItem, activity).run() }
                }
                fragment.updateNextButton(fragment.adapter.currentList)
                fragment.showSaveTip(fragment.adapter.currentList)
                fragment.showSelectedCount(fragment.adapter.currentList)
            }
            else -> {
                val filePath = item as String
                ViewFinder.skipRefresh = true
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                val fileUri = FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider",
                    File(filePath)
                )
                val playIntent = Intent(Intent.ACTION_VIEW)
                playIntent.setDataAndType(fileUri, "video/*")
                // Without this flag the receiving player could not read the content URI.
                playIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(playIntent)
                fragment.activity?.overridePendingTransition(R.anim.guide_in_animal, R.anim.guide_out_animal)
            }
        }
    }
}
