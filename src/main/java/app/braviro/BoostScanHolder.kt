package app.braviro

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

/**
 * One running-app row of the boost list (boost_scanned_item_layout): the app's icon and its name
 * line. label is the line whose colour shows whether the row is selected.
 */
class BoostScanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val row: View = itemView
    val icon: ImageView = find(R.id.iv_boost_icon)
    val title: TextView = find(R.id.tv_boost_title)
    val label: TextView get() = title

    private fun <T : View> find(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return ViewFinder.findChildViewById(id, itemView) as T?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }
}
