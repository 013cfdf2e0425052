/*
 * Plain RecyclerView holder that wraps a given item view and holds nothing else.
 */
package app.junk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class JunkViewHolder extends RecyclerView.ViewHolder {
    public JunkViewHolder(View itemView) {
        super(itemView);
    }
}
