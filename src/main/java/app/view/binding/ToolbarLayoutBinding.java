/*
 * Stores a ConstraintLayout root, a title and a subtitle TextView, an AppToolbar passed in by the
 * caller, and a variant number the caller chooses.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;

public final class ToolbarLayoutBinding implements androidx.viewbinding.ViewBinding {
  // Which of the merged layouts this binding holds.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  /**
   * The two TextView parameters sit on either side of the toolbar, so swapping titleText and
   * subtitleText still compiles.
   */
  public ToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull AppToolbar toolbar, @NonNull TextView subtitleText, int variant) {
    // variant is taken as given, with no range check.
    this.variant = variant;
    this.rootView = rootView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so any variant yields the same root.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
