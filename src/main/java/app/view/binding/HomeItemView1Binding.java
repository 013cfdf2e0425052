package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of layout_home_item_view_1 (HomeItemView1): the card root, its icon, the clickable item
 * layout (the root itself), the tips text and the title.
 */
public final class HomeItemView1Binding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  public HomeItemView1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView tipsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.itemLayout = itemLayout;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
