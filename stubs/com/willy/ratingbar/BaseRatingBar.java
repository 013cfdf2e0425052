// Stand-in for willy ScaleRatingBar (not served here): a plain FrameLayout that keeps the rating and reports changes, draws no stars.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseRatingBar extends FrameLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private OnRatingChangeListener listener;
    private float rating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    /** Stores the rating; the listener hears only a change. */
    public void setRating(float rating) {
        if (rating == this.rating) return;
        this.rating = rating;
        if (listener != null) listener.onRatingChange(this, rating, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
