package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout_app_toolbar_right: the back button and title on the left, and on the right a
 * layout holding the tip text (the current sort) and the navigate button.
 */
public final class AppToolbarRightBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout navigateLayout;

  @NonNull
  public final TextView navigateBtnTips;

  @NonNull
  public final ImageView navigateBtn;

  public AppToolbarRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView titleText, @NonNull LinearLayout navigateLayout,
      @NonNull TextView navigateBtnTips, @NonNull ImageView navigateBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleText = titleText;
    this.navigateLayout = navigateLayout;
    this.navigateBtnTips = navigateBtnTips;
    this.navigateBtn = navigateBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
