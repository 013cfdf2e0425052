/*
 * Wraps the given view as a RecyclerView holder and adds no fields.
 */
package app.largefiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
