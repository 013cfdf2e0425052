/*
 * RecyclerView holder whose item view is the LottieSizeBinding root. It keeps that binding and its
 * JunkAdapter.
 */
package app.junk;

import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.LottieSizeBinding;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public final LottieSizeBinding binding;
    public final JunkAdapter adapter;

    public ImageItemViewHolder(JunkAdapter adapter, LottieSizeBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
