/*
 * RecyclerView holder whose item view is the JunkItemBinding root field. It keeps that binding and
 * the owning JunkAdapter.
 */
package app.junk;

import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.JunkItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final JunkItemBinding binding;
    public final JunkAdapter adapter;

    public ItemViewHolder(JunkAdapter adapter, JunkItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
