/*
 * Inflates an image-list layout and binds its root plus fifteen child views into final fields,
 * failing at once if any of them is absent. inflate hands the unattached view to bind, which looks
 * up each id in a fixed order with ViewBindings.findChildViewById, nesting one null check per id.
 * The id being sought is kept in i, so when a check fails, control falls out of the nesting with i
 * still naming the missing id, and the error message carries its resource name. The included
 * empty-state layout is wrapped in an EmptyStateBinding, while the included size layout is only
 * checked through LottieSizeBinding.bind.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import app.core.EmptyStateBinding;

public final class FcImagesBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView allCheckIcon;
    public final TextView countText;
    public final FrameLayout buttonContainer;
    public final EmptyStateBinding emptyState;
    public final ImageView backgroundImage;
    public final LottieAnimationView cleanClickAnimation;
    public final ImageView previewImage;
    public final RelativeLayout previewContainer;
    public final RecyclerView recyclerView;
    public final RelativeLayout contentLayout;
    public final TextView sizeText;
    public final SVGAImageView svgaImage;
    public final RelativeLayout svgaContainer;
    public final AppToolbar toolbar;
    public final TextView cleanText;

    /**
     * Stores the views exactly as given, without checks; only bind guarantees that none are null.
     */
    public FcImagesBinding(RelativeLayout rootView, ImageView allCheckIcon, TextView countText, FrameLayout buttonContainer, EmptyStateBinding emptyState, ImageView backgroundImage, LottieAnimationView cleanClickAnimation, ImageView previewImage,
                            RelativeLayout previewContainer, RecyclerView recyclerView, RelativeLayout contentLayout, TextView sizeText, SVGAImageView svgaImage, RelativeLayout svgaContainer, AppToolbar toolbar, TextView cleanText) {
        this.rootView = rootView;
        this.allCheckIcon = allCheckIcon;
        this.countText = countText;
        this.buttonContainer = buttonContainer;
        this.emptyState = emptyState;
        this.backgroundImage = backgroundImage;
        this.cleanClickAnimation = cleanClickAnimation;
        this.previewImage = previewImage;
        this.previewContainer = previewContainer;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.sizeText = sizeText;
        this.svgaImage = svgaImage;
        this.svgaContainer = svgaContainer;
        this.toolbar = toolbar;
        this.cleanText = cleanText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passing false keeps the inflated root out of container, so the caller must attach getRoot()
     * to a parent itself.
     */
    public static FcImagesBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_fc_images, container, false);
        return bind(view);

    }

    /**
     * The root is cast to RelativeLayout only after all lookups succeed, so a layout with another
     * root type throws ClassCastException at that point instead.
     */
    private static FcImagesBinding bind(View view) {
        int i = R.id.all_check_iv;
        ImageView allCheckIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (allCheckIcon != null) {
            i = R.id.count_tv;
            TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (countText != null) {
                i = R.id.fl_btn;
                FrameLayout buttonContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (buttonContainer != null) {
                    i = R.id.included;
                    // The included size layout is fetched as a plain View. LottieSizeBinding.bind
                    // throws its own NullPointerException if the include lacks either of its two
                    // views, and its result is discarded, so that check is its only effect.
                    View includedView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (includedView != null) {
                        LottieSizeBinding.bind(includedView);
                        i = R.id.included_empty;
                        View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (emptyView != null) {
                            // The included empty layout is cast to LinearLayout and passed as both
                            // of the last two EmptyStateBinding arguments.
                            LinearLayout emptyLayout = (LinearLayout) emptyView;
                            final EmptyStateBinding emptyStateBinding = new EmptyStateBinding(16, emptyLayout, emptyLayout);
                            i = R.id.iv_bg;
                            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.lottie_clean_click;
                                LottieAnimationView lottieView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (lottieView != null) {
                                    i = R.id.preview;
                                    ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                    if (imageView3 != null) {
                                        i = R.id.preview_contain;
                                        RelativeLayout previewContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                        if (previewContainer != null) {
                                            i = R.id.recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                            if (recyclerView != null) {
                                                i = R.id.rl_content;
                                                RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (contentLayout != null) {
                                                    i = R.id.size_tv;
                                                    TextView sizeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                    if (sizeText != null) {
                                                        i = R.id.svga_iv;
                                                        SVGAImageView svgaImage = (SVGAImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                        if (svgaImage != null) {
                                                            i = R.id.svga_rl;
                                                            RelativeLayout svgaContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                            if (svgaContainer != null) {
                                                                i = R.id.toolbar;
                                                                AppToolbar toolbar = (AppToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                if (toolbar != null) {
                                                                    i = R.id.tv_clean;
                                                                    TextView cleanText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                    if (cleanText != null) {
                                                                        // Reached only when all fifteen lookups found a
                                                                        // view. The argument order matches the field order.
                                                                        return new FcImagesBinding((RelativeLayout) view, allCheckIcon, countText, buttonContainer, emptyStateBinding, imageView2, lottieView, imageView3, previewContainer, recyclerView, contentLayout, sizeText, svgaImage, svgaContainer, toolbar, cleanText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed null check, with i still holding that id. For example, if
        // fl_btn is missing, i is R.id.fl_btn and the message ends with that id's full resource
        // name.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + name);

    }

}
