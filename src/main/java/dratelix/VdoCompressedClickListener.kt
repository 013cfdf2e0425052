package dratelix

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import app.dialogs.LargeFilesDeleteDialogFragment
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressedFragment
import views.ViewFinder
import java.io.File

/**
 * Clicks of the compressed-videos page, by kind:
 * 0 the toolbar's back button (the same as the back key);
 * 1 the full-screen button: the shown video opens in the system player;
 * 2 the bottom button: with a compressed video, the confirm dialog; with none, back to the video
 *   list to choose again;
 * 3 the switch over the preview: plays the original instead of the compressed video, or back.
 */
class VdoCompressedClickListener(private val fragment: VdoCompressedFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> {
                val item = fragment.currentItem ?: return
                val path = (if (fragment.showingOriginal) item.normal.path else item.compressed?.path) ?: return
                if (!File(path).exists()) return
                fragment.showPausedState()
                ViewFinder.skipRefresh = true
                val uri = FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "com.jallavan.junkfiles.mireria.junk.dradavo.fileProvider",
                    File(path)
                )
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "video/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(intent)
            }
            2 -> {
                val hasCompressed = fragment.getAdapter().currentList.any { it.isSuccess }
                if (hasCompressed) {
                    (fragment.previewHelper.getValue() as LargeFilesDeleteDialogFragment)
                        .showSafely(fragment.parentFragmentManager)
                } else {
                    c_2.h(fragment)?.popBackStack(R.id.VdoListFragment, false)
                }
            }
            else -> {
                val item = fragment.currentItem ?: return
                if (!item.isSuccess) return
                fragment.showingOriginal = !fragment.showingOriginal
                val binding = fragment.binding ?: return
                binding.actionView.setVideoPath(if (fragment.showingOriginal) item.normal.path else item.compressed?.path)
                fragment.isPlaying = true
                fragment.showPlayer()
            }
        }
    }
}
