package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The root is a plain View, so any layout root fits, and getRoot() returns it.
 */
public final class ViewImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView label;

    public ViewImageTextBinding(View rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
