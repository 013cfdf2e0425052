package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;

/**
 * layout_photo_item_sub_view, inflated into the cell itself: check icon, photo, the ShadowLayout
 * that takes the cell's click (R.id.root), the saved-size label and the size label.
 */
public final class PhotoItemSubBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView checkedIv;
    public final ShapeableImageView iconIv;
    public final ShadowLayout shadowRoot;
    public final TextView savedSizeTv;
    public final TextView sizeTv;

    public PhotoItemSubBinding(RelativeLayout rootView, ImageView checkedIv, ShapeableImageView iconIv,
            ShadowLayout shadowRoot, TextView savedSizeTv, TextView sizeTv) {
        this.rootView = rootView;
        this.checkedIv = checkedIv;
        this.iconIv = iconIv;
        this.shadowRoot = shadowRoot;
        this.savedSizeTv = savedSizeTv;
        this.sizeTv = sizeTv;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
