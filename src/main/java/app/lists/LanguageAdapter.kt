/*
 * Shows LanguageItem rows in a list adapter that diffs updates with the callback passed to its
 * constructor. Each row is inflated from layout_language_item and wrapped in a binding and a
 * LanguageViewHolder. Binding writes the name, shows the check mark only for checked items, and
 * hands the row position to callback when the card is tapped. The adapter never changes check
 * state itself, so whoever sets callback must update the items and refresh the list.
 */
package app.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.UsagePermissionDialogBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

class LanguageAdapter(d: DiffUtil.ItemCallback<LanguageItem>) :
    ListAdapter<LanguageItem, RecyclerView.ViewHolder>(d) {
    var callback: ((Any?) -> Any?)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_language_item, parent, false)
        // missingId is moved forward before each lookup, so the exception names the first required
        // view the layout lacks, either the check mark or the name.
        var missingId = R.id.lan_item_checked
        val lanItemChecked = ViewFinder.findChildViewById(R.id.lan_item_checked, view) as ImageView?
        if (lanItemChecked != null) {
            missingId = R.id.language_name
            val languageName = ViewFinder.findChildViewById(R.id.language_name, view) as TextView?
            if (languageName != null) {
                val binding = UsagePermissionDialogBinding(view as CardView, lanItemChecked, languageName, 29)
                return LanguageViewHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        super.getItemCount()
        return super.getItemCount()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LanguageViewHolder) {
            val item = getItem(position)

            (holder.binding.languageName as TextView).text = item.languageName
            if (item.isCheck) {
                (holder.binding.lanItemChecked as ImageView).visibility = View.VISIBLE
            } else {
                (holder.binding.lanItemChecked as ImageView).visibility = View.GONE
            }

            (holder.binding.root as CardView).setOnClickListener {
                // The position sent is the one captured when the row was bound, passed as an Int
                // boxed in Any?.
                callback?.invoke(position)
            }
        }
    }
}
