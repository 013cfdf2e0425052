package app.alsalor

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.j_2
import analytics.setCornerRadius

class CheckableItemHolder(
    val owner: JunkItemHolder,
    val binding: j_2,
) : RecyclerView.ViewHolder(binding.b as LinearLayout) {
    /**
     * The corner radius is set once per holder, not on each rebind.
     */
    init {
        (binding.c as ImageView).setCornerRadius(20f)
    }
}
