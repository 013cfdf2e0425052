package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeImageBinding implements h2.a_2 {
    public final RelativeLayout rootView;
    public final ImageView icon;

    /**
     * Keeps the root and icon views; b() returns the root.
     */
    public RelativeImageBinding(RelativeLayout rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public View b() {
        return rootView;
    }
}
