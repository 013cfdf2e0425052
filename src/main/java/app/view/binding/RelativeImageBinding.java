package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeImageBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView icon;

    /**
     * Keeps the root and icon views; getRoot() returns the root.
     */
    public RelativeImageBinding(RelativeLayout rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
