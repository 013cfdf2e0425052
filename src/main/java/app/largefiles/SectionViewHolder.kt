package app.largefiles

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The gap row between groups of the large files list; it shows nothing. */
class SectionViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)
