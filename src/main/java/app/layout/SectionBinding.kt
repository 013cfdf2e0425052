/*
 * Inflates the large files gap row without attaching it (the parent only supplies layout params)
 * and wraps its root LinearLayout as a view binding.
 */
package app.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/** The gap row between two large files groups (layout_large_files_section). */
class SectionBinding(val root: LinearLayout) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Static for Java callers. A layout root that is not a LinearLayout fails the cast.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SectionBinding =
            SectionBinding(inflater.inflate(R.layout.layout_large_files_section, parent, false) as LinearLayout)
    }
}
