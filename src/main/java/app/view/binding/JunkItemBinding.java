package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// 列表条目绑定: a check icon, a type/indicator icon, the clickable item layout, name and size.
public final class JunkItemBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ImageView checkIv;
    public final ImageView typeIv;
    public final View itemLayout;
    public final TextView nameTv;
    public final TextView sizeTv;

    public JunkItemBinding(View root, ImageView checkIv, ImageView typeIv, View itemLayout, TextView nameTv, TextView sizeTv) {
        this.root = root;
        this.checkIv = checkIv;
        this.typeIv = typeIv;
        this.itemLayout = itemLayout;
        this.nameTv = nameTv;
        this.sizeTv = sizeTv;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The APK group header's names for the same views. */
    public ImageView getCheckBtn() {
        return checkIv;
    }

    public ImageView getIndicateIv() {
        return typeIv;
    }

    public View getRl() {
        return itemLayout;
    }
}
