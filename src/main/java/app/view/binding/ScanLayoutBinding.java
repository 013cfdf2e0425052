/*
 * Holds a scan screen's LinearLayout root with its Lottie animation, ScanView and toolbar, set
 * once through the constructor along with a caller-chosen type. getRoot and getContainer return
 * the same root.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.view.ScanView;

public final class ScanLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final int type;
    public final LinearLayout rootView;
    public final ScanView scanView;
    public final LottieAnimationView animationView;
    public final AppToolbar toolbar;

    /**
     * animationView comes before scanView in the argument order, unlike the field order, so call
     * sites must follow the parameter list.
     */
    public ScanLayoutBinding(LinearLayout rootView, LottieAnimationView animationView, ScanView scanView, AppToolbar toolbar, int type) {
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

    /** The scan screens' name for the root layout. */
    public LinearLayout getContainer() {
        return rootView;
    }
}
