package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView icon;
    public final TextView label;

    /**
     * Keeps the root, icon and label views; getRoot() returns the root.
     */
    public RelativeImageTextBinding(RelativeLayout rootView, ImageView icon, TextView label, TextView secondLabel) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
