package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView icon;
    public final TextView label;
    public final TextView secondLabel;

    /**
     * Keeps the root, icon and label views; getRoot() returns the root.
     */
    public RelativeImageTextBinding(RelativeLayout rootView, ImageView icon, TextView label, TextView secondLabel) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.secondLabel = secondLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // HomeItemView2 binds its icon, tips and title views in this order.
    public ImageView getIconIv() {
        return icon;
    }

    public TextView getTipsTv() {
        return label;
    }

    public TextView getTitleTv() {
        return secondLabel;
    }

    // The notification cleaner card shows its count (or "New") in the tips view.
    public TextView getBadgeText() {
        return label;
    }

    // The red dot of the card, looked up in the same root; layout_home_item_view_2 holds it.
    public View getRedDot() {
        return rootView.findViewById(com.jallavan.junkfiles.mireria.junk.dradavo.R.id.red_dot);
    }
}
