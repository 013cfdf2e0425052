// Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding, not served by the registry).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Utility methods for view binding, as in the library. */
public class ViewBindings {
    private ViewBindings() {}

    /** Like findViewById, but skips the view itself and searches only its direct children's subtrees. */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
