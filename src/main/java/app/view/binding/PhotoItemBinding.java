package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoItemSubView;

/**
 * layout_photo_item_view: a row of three photo cells (rl_0, rl_1, rl_2). The root LinearLayout is
 * also kept as rootLayout, the way the row view passes it.
 */
public final class PhotoItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final PhotoItemSubView rl0;
    public final PhotoItemSubView rl1;
    public final PhotoItemSubView rl2;
    public final LinearLayout rootLayout;

    public PhotoItemBinding(LinearLayout root, PhotoItemSubView rl0, PhotoItemSubView rl1,
            PhotoItemSubView rl2, LinearLayout rootLayout) {
        this.root = root;
        this.rl0 = rl0;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
