/*
 * Keeps fixed references to a root ConstraintLayout and two TextViews that the caller supplies.
 * Nothing here inflates or looks up views, so the caller must pass views from the same inflated
 * layout.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a ConstraintLayout root and its two text views; getRoot() returns that root.
 */
public final class ConstraintTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object the constructor received.
    return rootView;
  }
}
