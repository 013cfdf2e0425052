package app.largefiles

import androidx.recyclerview.widget.RecyclerView
import app.ui.SpaceBinding

/** A group header row of the large files list. */
class SpaceHolder(val adapter: LargeFilesAdapter, val binding: SpaceBinding) : RecyclerView.ViewHolder(binding.root)
