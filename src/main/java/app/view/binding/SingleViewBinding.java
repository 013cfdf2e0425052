package app.view.binding;

import android.view.View;
import android.widget.TextView;

// 单个组件绑定
public final class SingleViewBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    /** The title text view (NoDataView's title_tv). */
    public final TextView titleTv;

    /**
     * Only the root view is stored, and getRoot() returns it.
     */
    public SingleViewBinding(View rootView, TextView ui) {
        this.rootView = rootView;
        this.titleTv = ui;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
