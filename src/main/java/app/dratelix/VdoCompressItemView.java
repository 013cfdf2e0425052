/*
 * A square list cell for one video in the compression screen. The constructor inflates the item
 * layout and attaches it to this frame. It then looks up the check icon, preview image,
 * size-computing animation and size text in turn. Only when all four are found does it wrap them,
 * with the root cast to ShadowLayout, in the binding that callers read through getBinding.
 */
package app.dratelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import app.view.binding.LayoutVdoCompressItemBinding;
import views.ViewFinder;

public final class VdoCompressItemView extends FrameLayout {
    public final LayoutVdoCompressItemBinding binding;

    public VdoCompressItemView(Context context) {
        super(context, null, 0);
        // Inflating against this parent without attaching supplies layout params, and addView then
        // adds it as this frame's child.
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.layout_vdo_compress_item, this, false);
        addView(viewInflate);
        // missingId is advanced just before each lookup, so the exception names the first view
        // that is absent; if preview_iv is missing, the message carries its resource name.
        int missingId = R.id.check_iv;
        ImageView imageView = (ImageView) ViewFinder.find(R.id.check_iv, viewInflate);
        if (imageView != null) {
            missingId = R.id.preview_iv;
            ImageView imageView2 = (ImageView) ViewFinder.find(R.id.preview_iv, viewInflate);
            if (imageView2 != null) {
                missingId = R.id.size_computing;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.find(R.id.size_computing, viewInflate);
                if (lottieAnimationView != null) {
                    missingId = R.id.size_tv;
                    TextView textView = (TextView) ViewFinder.find(R.id.size_tv, viewInflate);
                    if (textView != null) {
                        this.binding = new LayoutVdoCompressItemBinding((ShadowLayout) viewInflate, imageView, imageView2, lottieAnimationView, textView);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    public final LayoutVdoCompressItemBinding getBinding() {
        return this.binding;
    }

    // Keeps the item square by using the width spec for both dimensions
    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
