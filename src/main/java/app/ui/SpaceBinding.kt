/*
 * Inflates the large-files group header and wraps its required child views in a binding. inflate
 * looks each child up in a fixed order and stops at the first lookup that returns null. The id
 * variable always holds the id last tried, so the thrown error names the view that was missing.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import views.ViewFinder

/**
 * The header row of a large files group (layout_large_files_title): the group title and total
 * size, the expand arrow, and the select-all area with its check icon. The whole row (header)
 * expands or collapses the group.
 */
class SpaceBinding(
    val root: LinearLayout,
    val arrowIv: ImageView,
    val title: TextView,
    val size: TextView,
    val selectAll: LinearLayout,
    val checkIv: ImageView,
) : ViewBinding {
    /**
     * header is the same LinearLayout as root, so a listener set through either name covers the
     * whole row.
     */
    val header: LinearLayout
        get() = root

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SpaceBinding {
            // attachToRoot is false, so parent only supplies layout params and the view is not
            // added to it here.
            val view = inflater.inflate(R.layout.layout_large_files_title, parent, false)
            // Each lookup first stores its id; if size_tv were absent, id would still be
            // R.id.size_tv when the exception is built.
            var id = R.id.arrow_iv
            val arrowIv = ViewFinder.findChildViewById(id, view) as ImageView?
            if (arrowIv != null) {
                id = R.id.title_tv
                val title = ViewFinder.findChildViewById(id, view) as TextView?
                if (title != null) {
                    id = R.id.size_tv
                    val size = ViewFinder.findChildViewById(id, view) as TextView?
                    if (size != null) {
                        id = R.id.ll_all_check
                        val selectAll = ViewFinder.findChildViewById(id, view) as LinearLayout?
                        if (selectAll != null) {
                            id = R.id.check_iv
                            val checkIv = ViewFinder.findChildViewById(id, view) as ImageView?
                            if (checkIv != null) {
                                // This cast throws ClassCastException if the layout's root is not
                                // a LinearLayout.
                                return SpaceBinding(view as LinearLayout, arrowIv, title, size, selectAll, checkIv)
                            }
                        }
                    }
                }
            }
            // Reached only when one lookup gave null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
