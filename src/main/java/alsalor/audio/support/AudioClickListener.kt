/*
 * Handles the audio screen's action clicks. Type 0 shows the delete dialog. Any other type logs
 * the clean click, titles the confirm dialog with the number of checked rows, then shows it.
 */
package alsalor.audio.support

import android.view.View
import app.util.AppUtils
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment

class AudioClickListener( private val fragment: FCAudioFragment , private val type: Int):  View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            0->fragment.deleteAction.value.showSafely(fragment.parentFragmentManager)
            else->{
                AppUtils.logCleanClick()
                // Counted at click time, so with 3 checked rows the title is built with 3.
                val selectedCount = fragment.adapter.currentList.count { it.isChecked }
                fragment.checkAllAction.value.titleText =
                    fragment.getString(R.string.full_clean_dialog_delete_title, selectedCount)
                fragment.checkAllAction.value.showSafely(fragment.parentFragmentManager)
            }
        }

    }
}
