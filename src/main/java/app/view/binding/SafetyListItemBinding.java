/*
 * One binding type covers four item layouts, told apart by variant. Each of the four constructors
 * fixes variant at a value from 0 to 3 and accepts different view types for the same fields.
 * inflate() always builds variant 2 from layout_safety_list_item, finding twelve children by id
 * and failing on the first one missing. Because most fields are typed View, what a field holds
 * depends on variant: virusNameText is a TextView in variant 2 but an AppToolbar in variant 0, so
 * callers cast according to variant. getRoot() casts rootView to the root type that variant's
 * constructor took.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import views.ViewFinder;

public final class SafetyListItemBinding implements androidx.viewbinding.ViewBinding {
  // Which of the merged layouts this binding holds; the views below depend on it.
  public final int variant;

  /**
   * Typed ViewGroup because the four constructors pass a LinearLayout, RelativeLayout or
   * ConstraintLayout here.
   */
  @NonNull
  public final ViewGroup rootView;

  /**
   * The only child field with a specific type, because every constructor passes a TextView for
   * adviceText.
   */
  @NonNull
  public final TextView adviceText;

  /**
   * In variant 0, appIcon, appNameText and dividerView are RelativeLayouts. In variant 3,
   * appNameText and dividerView are ConstraintLayouts.
   */
  @NonNull
  public final View appIcon;

  @NonNull
  public final View appNameText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View ignoreButton;

  @NonNull
  public final View summaryText;

  @NonNull
  public final View uninstallButton;

  @NonNull
  public final View virusCategoryText;

  @NonNull
  public final View virusDegreeText;

  @NonNull
  public final View virusNameText;

  /**
   * This is variant 2, the constructor inflate() calls. Overload resolution picks it because its
   * second parameter is a TextView, where the variant 1 constructor expects an ImageView.
   */
  public SafetyListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView adviceText,
      @NonNull ImageView appIcon, @NonNull TextView appNameText, @NonNull View dividerView,
      @NonNull Button ignoreButton, @NonNull TextView summaryText, @NonNull Button uninstallButton,
      @NonNull TextView virusCategoryText, @NonNull TextView virusDegreeText,
      @NonNull TextView virusNameText) {
    this.variant = 2;
    this.rootView = rootView;
    this.adviceText = adviceText;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.dividerView = dividerView;
    this.ignoreButton = ignoreButton;
    this.summaryText = summaryText;
    this.uninstallButton = uninstallButton;
    this.virusCategoryText = virusCategoryText;
    this.virusDegreeText = virusDegreeText;
    this.virusNameText = virusNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The casts match the root type each constructor accepts, so they hold for any binding built
    // here. Variant 3 reaches the default branch.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return (LinearLayout) rootView;
      case 2:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static SafetyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is not attached to parent, and it must be a LinearLayout for the cast at the end.
    View root = inflater.inflate(R.layout.layout_safety_list_item, parent, false);
    int id;
    // Each id is set before its lookup, so a break reports the first view missing. For example, if
    // div_view is absent, the message names R.id.div_view and the seven lookups after it never
    // run.
    missingId: {
      id = R.id.advice_tv;
      TextView adviceText = (TextView) ViewFinder.findChildView(R.id.advice_tv, root);
      if (adviceText == null) {
        break missingId;
      }
      id = R.id.app_icon_iv;
      ImageView appIcon = (ImageView) ViewFinder.findChildView(R.id.app_icon_iv, root);
      if (appIcon == null) {
        break missingId;
      }
      id = R.id.app_name_tv;
      TextView appNameText = (TextView) ViewFinder.findChildView(R.id.app_name_tv, root);
      if (appNameText == null) {
        break missingId;
      }
      // cd_1 must be present for inflate() to succeed, yet the CardView is neither passed to the
      // constructor nor kept.
      id = R.id.cd_1;
      CardView cd = (CardView) ViewFinder.findChildView(R.id.cd_1, root);
      if (cd == null) {
        break missingId;
      }
      id = R.id.div_view;
      View dividerView = ViewFinder.findChildView(R.id.div_view, root);
      if (dividerView == null) {
        break missingId;
      }
      id = R.id.ignore_btn;
      Button ignoreButton = (Button) ViewFinder.findChildView(R.id.ignore_btn, root);
      if (ignoreButton == null) {
        break missingId;
      }
      // The same holds for ll_btn: it is required and checked, then dropped.
      id = R.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) ViewFinder.findChildView(R.id.ll_btn, root);
      if (llBtn == null) {
        break missingId;
      }
      id = R.id.summary_tv;
      TextView summaryText = (TextView) ViewFinder.findChildView(R.id.summary_tv, root);
      if (summaryText == null) {
        break missingId;
      }
      id = R.id.uninstall_btn;
      Button uninstallButton = (Button) ViewFinder.findChildView(R.id.uninstall_btn, root);
      if (uninstallButton == null) {
        break missingId;
      }
      id = R.id.virus_category_tv;
      TextView virusCategoryText = (TextView) ViewFinder.findChildView(R.id.virus_category_tv, root);
      if (virusCategoryText == null) {
        break missingId;
      }
      id = R.id.virus_degree_tv;
      TextView virusDegreeText = (TextView) ViewFinder.findChildView(R.id.virus_degree_tv, root);
      if (virusDegreeText == null) {
        break missingId;
      }
      id = R.id.virus_name_tv;
      TextView virusNameText = (TextView) ViewFinder.findChildView(R.id.virus_name_tv, root);
      if (virusNameText == null) {
        break missingId;
      }
      // The argument order here must follow the variant 2 constructor's parameters, not the field
      // declaration order.
      return new SafetyListItemBinding((LinearLayout) root, adviceText, appIcon, appNameText, dividerView,
          ignoreButton, summaryText, uninstallButton, virusCategoryText, virusDegreeText,
          virusNameText);
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * In variant 1, seven fields receive ImageViews, including appNameText and summaryText, and
   * virusNameText may be any View.
   */
  public SafetyListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView appNameText, @NonNull ImageView dividerView,
      @NonNull ImageView ignoreButton, @NonNull ImageView summaryText,
      @NonNull ImageView uninstallButton, @NonNull ImageView virusCategoryText,
      @NonNull TextView adviceText, @NonNull TextView virusDegreeText,
      @NonNull View virusNameText) {
    this.variant = 1;
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.dividerView = dividerView;
    this.ignoreButton = ignoreButton;
    this.summaryText = summaryText;
    this.uninstallButton = uninstallButton;
    this.virusCategoryText = virusCategoryText;
    this.adviceText = adviceText;
    this.virusDegreeText = virusDegreeText;
    this.virusNameText = virusNameText;
  }

  /**
   * In variant 0, the button and text fields hold an ImageButton, a FrameLayout, three
   * LottieAnimationViews, three RelativeLayouts and an AppToolbar, so the field names do not
   * describe their contents in this variant.
   */
  public SafetyListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ignoreButton,
      @NonNull FrameLayout summaryText, @NonNull LottieAnimationView uninstallButton,
      @NonNull LottieAnimationView virusCategoryText, @NonNull LottieAnimationView virusDegreeText,
      @NonNull RelativeLayout appIcon, @NonNull RelativeLayout appNameText,
      @NonNull RelativeLayout dividerView, @NonNull AppToolbar virusNameText,
      @NonNull TextView adviceText) {
    this.variant = 0;
    this.rootView = rootView;
    this.ignoreButton = ignoreButton;
    this.summaryText = summaryText;
    this.uninstallButton = uninstallButton;
    this.virusCategoryText = virusCategoryText;
    this.virusDegreeText = virusDegreeText;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.dividerView = dividerView;
    this.virusNameText = virusNameText;
    this.adviceText = adviceText;
  }

  /**
   * In variant 3, the root, appNameText and dividerView are ConstraintLayouts, and summaryText may
   * be any View.
   */
  public SafetyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull ConstraintLayout appNameText, @NonNull ConstraintLayout dividerView,
      @NonNull ImageView ignoreButton, @NonNull View summaryText,
      @NonNull ImageView uninstallButton, @NonNull TextView adviceText,
      @NonNull TextView virusCategoryText, @NonNull TextView virusDegreeText,
      @NonNull TextView virusNameText) {
    this.variant = 3;
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.dividerView = dividerView;
    this.ignoreButton = ignoreButton;
    this.summaryText = summaryText;
    this.uninstallButton = uninstallButton;
    this.adviceText = adviceText;
    this.virusCategoryText = virusCategoryText;
    this.virusDegreeText = virusDegreeText;
    this.virusNameText = virusNameText;
  }

  /** Variant 3 (the compressed video row): the preview image, passed as uninstallButton. */
  public ImageView getPreviewIv() {
    // The cast holds only where uninstallButton was passed as an ImageView, as in variants 1 and
    // 3. In variant 2 it is a Button, and the cast throws ClassCastException.
    return (ImageView) uninstallButton;
  }
}
