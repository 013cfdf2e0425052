package dornenix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.MainFragmentBinding

/** A file row of the duplicate files list, with the adapter it belongs to. */
class DorneNixViewHolder(
    @JvmField val adapter: DorneNixAdapter,
    @JvmField val binding: MainFragmentBinding,
) : RecyclerView.ViewHolder(binding.root)

/** The separator row between two groups of equal files. */
class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
