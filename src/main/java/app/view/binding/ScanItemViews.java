/*
 * Holds the rating dialog's views in final fields that the constructor sets once. It also adds two
 * more names for the start and loop animations, so code can reach them by role. getRoot hands out
 * the outer FrameLayout.
 */
package app.view.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Views of dialog_rating, in the order RatingDialog.onCreateView passes them (iv_top_tips is only
 * checked for presence). placeholder is the start animation and lottie the loop animation that
 * replaces it when the start ends.
 */
public final class ScanItemViews implements ViewBinding {
   public final FrameLayout rootView;
   public final Button confirmBtn;
   public final View star1;
   public final View star2;
   public final View star3;
   public final View star4;
   public final View star5;
   public final ImageView closeIv;
   public final LinearLayout llItem;
   public final LottieAnimationView lottieIv;
   public final LottieAnimationView lottieStartIv;
   public final LottieAnimationView lottieStartLoopIv;
   public final ScaleRatingBar ratingBar;
   public final LottieAnimationView placeholder;
   public final LottieAnimationView lottie;

   /**
    * Takes thirteen views but fills fifteen fields: placeholder and lottie get no arguments of
    * their own and are filled from lottieStartIv and lottieStartLoopIv below.
    */
   public ScanItemViews(FrameLayout rootView, Button confirmBtn, View star1, View star2, View star3, View star4,
                        View star5, ImageView closeIv, LinearLayout llItem, LottieAnimationView lottieIv,
                        LottieAnimationView lottieStartIv, LottieAnimationView lottieStartLoopIv,
                        ScaleRatingBar ratingBar) {
      this.rootView = rootView;
      this.confirmBtn = confirmBtn;
      this.star1 = star1;
      this.star2 = star2;
      this.star3 = star3;
      this.star4 = star4;
      this.star5 = star5;
      this.closeIv = closeIv;
      this.llItem = llItem;
      this.lottieIv = lottieIv;
      this.lottieStartIv = lottieStartIv;
      this.lottieStartLoopIv = lottieStartLoopIv;
      this.ratingBar = ratingBar;
      // Both aliases point at the same view objects, not copies, so hiding or playing placeholder
      // also changes lottieStartIv, and lottie is lottieStartLoopIv.
      this.placeholder = lottieStartIv;
      this.lottie = lottieStartLoopIv;
   }

   /**
    * Returns FrameLayout rather than View, narrowing ViewBinding's return type.
    */
   @Override
   public FrameLayout getRoot() {
      return rootView;
   }
}
