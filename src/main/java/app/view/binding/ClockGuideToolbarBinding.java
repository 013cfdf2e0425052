/*
 * A view binding for the clock guide toolbar. It keeps a RelativeLayout root and one ImageView,
 * which is exposed as the close button.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ClockGuideToolbarBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final ImageView imageView;

   public ClockGuideToolbarBinding(RelativeLayout rootView, ImageView imageView) {
      this.rootView = rootView;
      this.imageView = imageView;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /** The clock guide toolbar's close button, under the name its callers use. */
   public ImageView getClockGuideClose() {
      // This returns the binding's single image view.
      return imageView;
   }
}
