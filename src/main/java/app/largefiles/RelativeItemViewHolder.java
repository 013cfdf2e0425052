/*
 * Keeps a row's adapter and its MainFragmentBinding, and uses the binding's root, cast to
 * RelativeLayout, as the item view.
 */
package app.largefiles;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.MainFragmentBinding;

public final class RelativeItemViewHolder extends RecyclerView.ViewHolder {
    public final LargeFilesAdapter adapter;
    public final MainFragmentBinding binding;

    public RelativeItemViewHolder(LargeFilesAdapter largeFilesAdapter, MainFragmentBinding binding) {
        // A root of any other type fails this cast with ClassCastException.
        super((RelativeLayout) binding.root);
        this.adapter = largeFilesAdapter;
        this.binding = binding;
    }
}
