/*
 * RecyclerView holder that wraps an ItemPanelBinding, with the binding's view as the row root, and
 * keeps the JunkAdapter that created it.
 */
package app.junk;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.ItemPanelBinding;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemPanelBinding root;
    public final JunkAdapter adapter;

    public AppItemViewHolder(JunkAdapter adapter, ItemPanelBinding root) {
        // The binding's view is cast to ConstraintLayout, so a binding whose root is another view
        // type throws ClassCastException here.
        super((ConstraintLayout) root.view);
        this.adapter = adapter;
        this.root = root;
    }

    /** The adapter's name for the title row's binding. */
    public final ItemPanelBinding getBinding() {
        return root;
    }
}
