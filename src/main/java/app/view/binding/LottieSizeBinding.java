/*
 * Checks that a layout holds a LottieAnimationView with id lottie_view and a TextView with id
 * tv_clean_size, then keeps only the LinearLayout root. bind looks up each id in turn and keeps
 * the current id in i, so the thrown NullPointerException names the first missing one. The
 * returned binding always has type 0.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;

public final class LottieSizeBinding implements androidx.viewbinding.ViewBinding {
    public final int type;
    public final LinearLayout rootView;

    public LottieSizeBinding(LinearLayout linearLayout, int type) {
        this.type = type;
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LottieSizeBinding bind(View view) {
        // The cast comes first, so a view that is not a LinearLayout throws ClassCastException
        // before any lookup.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.lottie_view;
        if ((LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
            i = R.id.tv_clean_size;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                return new LottieSizeBinding(linearLayout, 0);
            }
        }
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }
}
