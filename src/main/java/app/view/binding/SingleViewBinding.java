package app.view.binding;

import android.view.View;
import android.widget.TextView;

// 单个组件绑定
public final class SingleViewBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;

    /**
     * Only the root view is stored, and getRoot() returns it.
     */
    public SingleViewBinding(View rootView, TextView ui) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
