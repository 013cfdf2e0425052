package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout_app_toolbar: the back button and title on the left, the navigate button with
 * its tip dot, the tool button and the skip text on the right.
 */
public final class AppToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout flNavigate;

  @NonNull
  public final ImageView navigateBtn;

  @NonNull
  public final ImageView navigateBtnTips;

  @NonNull
  public final ImageView toolBtn;

  @NonNull
  public final TextView tvSkipBtn;

  public AppToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView titleText, @NonNull FrameLayout flNavigate, @NonNull ImageView navigateBtn,
      @NonNull ImageView navigateBtnTips, @NonNull ImageView toolBtn, @NonNull TextView tvSkipBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleText = titleText;
    this.flNavigate = flNavigate;
    this.navigateBtn = navigateBtn;
    this.navigateBtnTips = navigateBtnTips;
    this.toolBtn = toolBtn;
    this.tvSkipBtn = tvSkipBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
