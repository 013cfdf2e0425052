/*
 * Binds the views of the full-cleaning layout. inflate() inflates it without attaching, looks up
 * six required children by id in a fixed order, and builds the binding with variant 0. The first
 * missing id stops the lookups and raises an error that names that id's resource. The fields are
 * final and set once, so later code reads views from them directly or through the alias getters,
 * which return the same objects. Only getMoreModeView() searches the view tree again on each call.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.ad.AdLoadingView;

import views.ViewFinder;

public final class FullCleaningBinding implements androidx.viewbinding.ViewBinding {
  // Which of the merged layouts this binding holds.
  public final int variant;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AdLoadingView adLoadingView;

  @NonNull
  public final TextView cleanTipsText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView cleanSizeText;

  public FullCleaningBinding(@NonNull RelativeLayout rootView,
      @NonNull AdLoadingView adLoadingView, @NonNull TextView cleanTipsText,
      @NonNull LottieAnimationView lottieView, @NonNull SVGAImageView svgaImageView,
      @NonNull AppToolbar toolbar, @NonNull TextView cleanSizeText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.adLoadingView = adLoadingView;
    this.cleanTipsText = cleanTipsText;
    this.lottieView = lottieView;
    this.svgaImageView = svgaImageView;
    this.toolbar = toolbar;
    this.cleanSizeText = cleanSizeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every branch returns rootView, so the variant value never changes the result.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static FullCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent, if given, only supplies layout params and the caller adds
    // the returned root itself. The root must be a RelativeLayout for the cast when the binding is
    // built.
    View root = inflater.inflate(R.layout.fragment_full_cleaning, parent, false);
    int id;
    // Each step records its id before the lookup, so a break leaves id pointing at the view that
    // was not found. For example, if the lottie_view lookup returns null, the error names
    // R.id.lottie_view and the svga_iv, tool_bar and tv_clean_size lookups never run.
    missingId: {
      id = R.id.ad_loading_layout;
      AdLoadingView adLoadingView = (AdLoadingView) ViewFinder.findChildView(R.id.ad_loading_layout, root);
      if (adLoadingView == null) {
        break missingId;
      }
      id = R.id.clean_tips_tv;
      TextView cleanTipsText = (TextView) ViewFinder.findChildView(R.id.clean_tips_tv, root);
      if (cleanTipsText == null) {
        break missingId;
      }
      id = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildView(R.id.lottie_view, root);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.svga_iv;
      SVGAImageView svgaImageView = (SVGAImageView) ViewFinder.findChildView(R.id.svga_iv, root);
      if (svgaImageView == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      AppToolbar toolbar = (AppToolbar) ViewFinder.findChildView(R.id.tool_bar, root);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_clean_size;
      TextView cleanSizeText = (TextView) ViewFinder.findChildView(R.id.tv_clean_size, root);
      if (cleanSizeText == null) {
        break missingId;
      }
      return new FullCleaningBinding((RelativeLayout) root, adLoadingView, cleanTipsText, lottieView,
          svgaImageView, toolbar, cleanSizeText, 0);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/name form
    // for the message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /** The video clean page's name for svgaImageView. */
  public SVGAImageView getSvgaIv() {
    return svgaImageView;
  }

  /** The clean screens' name for the root layout. */
  @NonNull
  public RelativeLayout getContainer() {
    return rootView;
  }

  /** The label shown while a "more" (deep) clean runs; hidden otherwise. */
  @Nullable
  public View getMoreModeView() {
    // Looked up on each call instead of stored, and returns null when the root has no child with
    // that id.
    return rootView.findViewById(R.id.more_mode_view);
  }

  /** The size animators' name for {@link #cleanSizeText}. */
  @NonNull
  public TextView getSizeText() {
    return cleanSizeText;
  }
}
