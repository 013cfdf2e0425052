/*
 * Keeps the profile screen's views in final public fields that the constructor fills once, so
 * screen code reads each view straight from the binding instead of looking it up again. getRoot
 * exposes the outer LinearLayout as the binding's root, the view that contains all the others.
 */
package app.view.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView6;

/**
 * Views of fragment_profile, in the order ProfileFragment.onCreateView passes them. The views that
 * are only checked for presence (cl_top, iv_features, iv_no_ad, iv_support, title_tv, tv_update,
 * tv_vip) are not kept.
 */
public final class ProfileBinding implements ViewBinding {
   /**
    * None of the fields is checked for null; a null argument is stored as is and only fails when a
    * caller uses that view.
    */
   public final LinearLayout rootView;
   public final ConstraintLayout btnUpdate;
   public final ConstraintLayout featuresLayout;
   public final ConstraintLayout noAdLayout;
   public final ConstraintLayout supportLayout;
   public final ConstraintLayout vipTagLayout;
   public final EditText etLarge;
   public final EditText etSim;
   public final ImageView ivVipTag;
   public final HomeItemView6 languageView;
   public final MaterialCardView mcUnsub;
   public final HomeItemView6 privacyView;
   public final HomeItemView6 rateView;
   public final HomeItemView6 restoreView;
   public final TextView tvVipInfo;
   public final TextView tvVipJoin;
   public final HomeItemView6 unsubView;
   public final View titleSplit;

   /**
    * Each argument goes into the field of the same name, position for position. Five
    * ConstraintLayouts and five HomeItemView6 share a type here, so swapping two of them still
    * compiles but binds code to the wrong view.
    */
   public ProfileBinding(LinearLayout rootView, ConstraintLayout btnUpdate, ConstraintLayout featuresLayout,
                         ConstraintLayout noAdLayout, ConstraintLayout supportLayout, ConstraintLayout vipTagLayout,
                         EditText etLarge, EditText etSim, ImageView ivVipTag, HomeItemView6 languageView,
                         MaterialCardView mcUnsub, HomeItemView6 privacyView, HomeItemView6 rateView,
                         HomeItemView6 restoreView, TextView tvVipInfo, TextView tvVipJoin, HomeItemView6 unsubView,
                         View titleSplit) {
      this.rootView = rootView;
      this.btnUpdate = btnUpdate;
      this.featuresLayout = featuresLayout;
      this.noAdLayout = noAdLayout;
      this.supportLayout = supportLayout;
      this.vipTagLayout = vipTagLayout;
      this.etLarge = etLarge;
      this.etSim = etSim;
      this.ivVipTag = ivVipTag;
      this.languageView = languageView;
      this.mcUnsub = mcUnsub;
      this.privacyView = privacyView;
      this.rateView = rateView;
      this.restoreView = restoreView;
      this.tvVipInfo = tvVipInfo;
      this.tvVipJoin = tvVipJoin;
      this.unsubView = unsubView;
      this.titleSplit = titleSplit;
   }

   /**
    * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's own type
    * without a cast.
    */
   @Override
   public LinearLayout getRoot() {
      return rootView;
   }
}
