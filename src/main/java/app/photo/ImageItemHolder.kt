package app.photo

import androidx.recyclerview.widget.RecyclerView
import app.view.binding.SafetyListItemBinding

/** A pair row of the compression pair page (image_item_layout). */
class ImageItemHolder(@JvmField val binding: SafetyListItemBinding) : RecyclerView.ViewHolder(binding.root)
