/*
 * Linear RecyclerView layout manager that reports vertical scrolling as unavailable, so the
 * RecyclerView does not scroll its items vertically.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.large;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LarFilesLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    protected LarFilesLinearLayoutManager() {
        super(null);
    }
}
