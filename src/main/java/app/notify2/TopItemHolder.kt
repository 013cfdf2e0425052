package app.notify2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.TopItemBinding

/** The notifications list's tip row; a tap on itemLayout opens the notification settings. */
class TopItemHolder(val binding: TopItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val itemLayout: LinearLayout
        get() = binding.root
}
