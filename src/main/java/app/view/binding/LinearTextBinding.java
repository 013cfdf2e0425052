package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

/**
 * The image argument sits between the two TextView arguments. Both text arguments share a type, so
 * swapping them still compiles.
 */
public final class LinearTextBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView firstTextView;
   public final TextView secondTextView;

   // The image view is part of the layout but not kept by the binding.
   public LinearTextBinding(LinearLayout rootView, TextView firstTextView, AppCompatImageView imageView, TextView secondTextView) {
      this.rootView = rootView;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /** The device info row's names: content is the first text, title the second. */
   public final TextView getContentTv() {
      return firstTextView;
   }

   public final TextView getTitleTv() {
      return secondTextView;
   }
}
