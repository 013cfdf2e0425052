/*
 * Runs when one video's compression succeeds. It marks the row as compressed at 100 percent when
 * the row binding is present, records the video in the view model's displayed list, and then
 * continues with the next index. Any exception is printed and stops the chain at this video.
 */
package app.dratelix

import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressListFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressingItem
import java.io.File

class VdoCompressSuccessAction(
    val fragment: VdoCompressListFragment,
    originalPath: String,
    val tempPath: String,
    val item: VdoCompressingItem?,
    val vdo: VdoUIItem,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        File(tempPath).length()
        try {
            item?.let { compressing ->
                val binding = compressing.binding
                if (binding != null) {
                    val percentText = binding.percentText
                    binding.statusText.text = fragment.getString(R.string.compressed_cap_tag)
                    binding.progressBar.progress = 100
                    percentText.text = "100%"
                    percentText.setTextColor(App.appContext.getColor(R.color.clock_panel_anim))
                }
            }
            // The video is added before moving on, so the list is complete by the time the last
            // step finishes.
            fragment.viewModel.displayedVideos.add(vdo)
            fragment.compressFrom(index + 1)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
