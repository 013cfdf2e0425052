/*
 * Holds a LinearLayout root with a LottieAnimationView, a ScanView and a toolbar, stored once
 * along with a caller-chosen type. getLottieView and getContentLayout return the animation and the
 * root under other names, so callers written against either name reach the same views.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView;

public final class ScanToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final int type;
    public final LinearLayout rootView;
    public final ScanView scanView;
    public final LottieAnimationView animationView;

    public final AppToolbar toolbar;

    /**
     * animationView comes before scanView in the argument order, unlike the field order, so call
     * sites must follow the parameter list.
     */
    public ScanToolbarBinding(LinearLayout rootView, LottieAnimationView animationView, ScanView scanView, AppToolbar toolbar, int type) {
        this.type = type;
        this.rootView = rootView;
        this.scanView = scanView;
        this.animationView = animationView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


    /** The layout's lottie_view (animationView). */
    public LottieAnimationView getLottieView() {
        return animationView;
    }

    /** The scan page's background (the root). */
    public LinearLayout getContentLayout() {
        return rootView;
    }
}
