/*
 * Spaces grid items by column. Each item's left and right offsets are slices of spacing chosen
 * from its column, so gaps between columns come out equal. Items in the first row also get top
 * spacing, and every item gets bottom spacing.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final boolean reverse;
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(final int spanCount, final int spacing, final boolean reverse) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverse = reverse;
    }

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        final int spanCount = this.spanCount;
        final int n = childAdapterPosition % spanCount;
        // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column 1
        // gets 20 and 20, and column 2 gets 10 and 30. The outer edges carry full spacing and each
        // inner gap is 30.
        if (this.reverse) {
            final int spacing = this.spacing;
            rect.left = spacing - n * spacing / spanCount;
            rect.right = spacing * (n + 1) / spanCount;
        }
        else {
            // The same example in this branch: column 0 gets 0 and 20, column 1 gets 10 and 10,
            // and column 2 gets 20 and 0. There is no outer margin, and each inner gap is still
            // 30.
            final int spacing2 = this.spacing;
            rect.left = spacing2 * n / spanCount;
            rect.right = spacing2 - spacing2 * (n + 1) / spanCount;
        }
        if (childAdapterPosition < spanCount) {
            rect.top = this.spacing;
        }
        rect.bottom = this.spacing;
    }
}
