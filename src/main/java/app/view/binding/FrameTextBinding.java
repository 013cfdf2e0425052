package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Binding with a FrameLayout root and two text views; type is stored as passed and not read in
 * this class.
 */
public final class FrameTextBinding implements androidx.viewbinding.ViewBinding {
    public final int type;
    public final FrameLayout rootView;
    public final TextView title;
    public final TextView subtitle;

    public FrameTextBinding(FrameLayout rootView, TextView title, TextView subtitle, int type) {
        this.type = type;
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The back dialog's cancel text (tv_cancel), passed as title. */
    public TextView getTvCancel() {
        return title;
    }

    /** The back dialog's view text (tv_view), passed as subtitle. */
    public TextView getTvView() {
        return subtitle;
    }
}
