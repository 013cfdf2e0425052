package app.lists

import androidx.recyclerview.widget.RecyclerView
import bindings.UsagePermissionDialogBinding

/** One row of the language list. */
class LanguageViewHolder(val adapter: LanguageAdapter, val binding: UsagePermissionDialogBinding) :
    RecyclerView.ViewHolder(binding.root)
