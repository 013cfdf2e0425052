/*
 * Handles the integer result of one video's compression task. A non-zero result marks the row as
 * compressed at 100 percent, if the row and its binding exist, and then moves on to index + 1. A
 * zero result does nothing, so the chain does not advance from here.
 */
package app.dratelix

import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressListFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoCompressingItem

class VdoCompressResultAction(
    val fragment: VdoCompressListFragment,
    val item: VdoCompressingItem?,
    val index: Int,
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result != 0) {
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
                fragment.compressFrom(index + 1)
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }
    }
}
