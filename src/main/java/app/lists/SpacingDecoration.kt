/*
 * Sets item offsets for two lists, picked by arity: 0 is the language list and any other value is
 * the notification list. fragment is cast to match, so a mismatched pair throws
 * ClassCastException. Spacing is given in dp and converted to pixels with the RecyclerView's
 * context.
 */
package app.lists

import app.notify.model.NotifyContentItem
import analytics.SystemUtils
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jallavan.junkfiles.mireria.junk.dradavo.language.LanguageFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.notify.NotifyFragment

class SpacingDecoration(private val fragment: Fragment, private val recyclerView: RecyclerView, private val arity: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        when (arity) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val fragment = fragment as LanguageFragment
                // Only the last language row gets offsets: an 85 dp bottom gap, with zero top and
                // sides. Every other row keeps what super set, which for the base ItemDecoration
                // is all zero.
                if (position == fragment.languageList.size - 1) {
                    outRect.top = 0
                    outRect.bottom = SystemUtils.dpToPx(recyclerView.context, 85f).toInt()
                    outRect.left = 0
                    outRect.right = 0
                }
                return
            }

            else -> {
                val position = parent.getChildAdapterPosition(view)
                val fragment = fragment as NotifyFragment
                // The row at position 0 with viewType 1 gets no spacing, and the row at position 1
                // with viewType 2 gets only a 5 dp bottom gap. Every other row, including items
                // that are not NotifyContentItem, gets 7 dp sides and a 10 dp bottom, plus a 5 dp
                // top at position 0. Position is compared before the list is indexed, so a
                // position of -1 never reaches items.
                if (position==0&& (fragment.items[position] as? NotifyContentItem)?.viewType ==1) {
                    outRect.left=0
                    outRect.right=0
                    outRect.bottom=0
                    outRect.top=0
                }else if (position==1&& (fragment.items[position] as? NotifyContentItem)?.viewType ==2) {
                    outRect.left=0
                    outRect.right=0
                    outRect.bottom=SystemUtils.dpToPx(recyclerView.context, 5f).toInt()
                    outRect.top=0
                }
                else{
                    outRect.left = SystemUtils.dpToPx(recyclerView.context, 7f).toInt()
                    outRect.right = SystemUtils.dpToPx(recyclerView.context, 7f).toInt()
                    outRect.bottom = SystemUtils.dpToPx(recyclerView.context, 10f).toInt()
                    if (position == 0) {
                        outRect.top = SystemUtils.dpToPx(recyclerView.context, 5f).toInt()
                    }
                }
                return
            }
        }
    }
}
