/*
 * Keeps a row's adapter and its LoadingManager binding, and uses the binding's root, cast to
 * ConstraintLayout, as the item view.
 */
package app.largefiles;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.database.LoadingManager;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {
    public final LargeFilesAdapter adapter;
    public final LoadingManager binding;

    public ConstraintItemViewHolder(LargeFilesAdapter largeFilesAdapter, LoadingManager binding) {
        // A root of any other type fails this cast.
        super((ConstraintLayout) binding.root);
        this.adapter = largeFilesAdapter;
        this.binding = binding;
    }
}
