/*
 * A view binding that pairs a root view with a Lottie animation view and exposes the root through
 * getRoot.
 */
package app.view.binding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieViewBinding implements ViewBinding {
   public final View rootView;
   public final LottieAnimationView animationView;

   /**
    * The root is typed as a plain View, so no specific layout class is needed.
    */
   public LottieViewBinding(View rootView, LottieAnimationView animationView) {
      this.rootView = rootView;
      this.animationView = animationView;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
