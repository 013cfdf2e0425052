/*
 * A view binding for the cleaning result screen. It holds 39 views, passed in once and never
 * changed, and exposes them under two sets of names. The fields are named by type and position,
 * while the getters name each view by its role on the screen. Callers that use the getters rely on
 * the field-to-getter pairing below, not on field names.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.opensource.svgaplayer.SVGAImageView;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultItemView;
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultItemView2;
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.NumberRunningTextView;

import androidx.viewbinding.ViewBinding;

public final class CleanResultBinding implements ViewBinding {
   /**
    * The root layout. getRoot returns it, and it is the only view the ViewBinding contract needs.
    */
   public final RelativeLayout rootView;
   public final FrameLayout firstFrameLayout;
   public final MaterialCardView cardView;
   public final SVGAImageView svgaImageView;
   public final ResultItemView firstResultItem;
   public final ResultItemView secondResultItem;
   public final ResultItemView thirdResultItem;
   public final TextView firstTextView;
   public final TextView secondTextView;
   public final ImageView firstImageView;
   public final TextView thirdTextView;
   public final ResultItemView fourthResultItem;
   public final ResultItemView fifthResultItem;
   public final ResultItemView sixthResultItem;
   public final ConstraintLayout constraintLayout;
   public final LinearLayout firstLinearLayout;
   public final LinearLayout secondLinearLayout;
   public final View firstView;
   public final TextView fourthTextView;
   public final TextView fifthTextView;
   public final LinearLayout thirdLinearLayout;
   public final View secondView;
   public final TextView sixthTextView;
   public final RelativeLayout relativeLayout;
   public final FrameLayout secondFrameLayout;
   public final ResultItemView seventhResultItem;
   public final ImageView secondImageView;
   public final TextView seventhTextView;
   public final ResultItemView2 variantResultItem;
   public final ResultItemView eighthResultItem;
   public final ResultItemView ninthResultItem;
   public final ResultItemView tenthResultItem;
   public final LinearLayout fourthLinearLayout;
   public final View thirdView;
   public final AppToolbar toolbar;
   public final NumberRunningTextView firstNumberText;
   public final NumberRunningTextView secondNumberText;
   public final NumberRunningTextView thirdNumberText;
   public final ResultItemView eleventhResultItem;

   /**
    * Every argument is positional, and many share a type: 11 are ResultItemView and 7 are
    * TextView. Swapping two of the same type still compiles but wires the wrong view to a getter.
    */
   public CleanResultBinding(RelativeLayout rootView, FrameLayout firstFrameLayout, MaterialCardView cardView, SVGAImageView svgaImageView,
         ResultItemView firstResultItem, ResultItemView secondResultItem, ResultItemView thirdResultItem, TextView firstTextView,
         TextView secondTextView, ImageView firstImageView, TextView thirdTextView, ResultItemView fourthResultItem,
         ResultItemView fifthResultItem, ResultItemView sixthResultItem, ConstraintLayout constraintLayout,
         LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, View firstView, TextView fourthTextView,
         TextView fifthTextView, LinearLayout thirdLinearLayout, View secondView, TextView sixthTextView,
         RelativeLayout relativeLayout, FrameLayout secondFrameLayout, ResultItemView seventhResultItem,
         ImageView secondImageView, TextView seventhTextView, ResultItemView2 variantResultItem,
         ResultItemView eighthResultItem, ResultItemView ninthResultItem, ResultItemView tenthResultItem,
         LinearLayout fourthLinearLayout, View thirdView, AppToolbar toolbar, NumberRunningTextView firstNumberText,
         NumberRunningTextView secondNumberText, NumberRunningTextView thirdNumberText, ResultItemView eleventhResultItem) {
      // Assignment is one-to-one with the parameters. No view is checked for null or copied.
      this.rootView = rootView;
      this.firstFrameLayout = firstFrameLayout;
      this.cardView = cardView;
      this.svgaImageView = svgaImageView;
      this.firstResultItem = firstResultItem;
      this.secondResultItem = secondResultItem;
      this.thirdResultItem = thirdResultItem;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.firstImageView = firstImageView;
      this.thirdTextView = thirdTextView;
      this.fourthResultItem = fourthResultItem;
      this.fifthResultItem = fifthResultItem;
      this.sixthResultItem = sixthResultItem;
      this.constraintLayout = constraintLayout;
      this.firstLinearLayout = firstLinearLayout;
      this.secondLinearLayout = secondLinearLayout;
      this.firstView = firstView;
      this.fourthTextView = fourthTextView;
      this.fifthTextView = fifthTextView;
      this.thirdLinearLayout = thirdLinearLayout;
      this.secondView = secondView;
      this.sixthTextView = sixthTextView;
      this.relativeLayout = relativeLayout;
      this.secondFrameLayout = secondFrameLayout;
      this.seventhResultItem = seventhResultItem;
      this.secondImageView = secondImageView;
      this.seventhTextView = seventhTextView;
      this.variantResultItem = variantResultItem;
      this.eighthResultItem = eighthResultItem;
      this.ninthResultItem = ninthResultItem;
      this.tenthResultItem = tenthResultItem;
      this.fourthLinearLayout = fourthLinearLayout;
      this.thirdView = thirdView;
      this.toolbar = toolbar;
      this.firstNumberText = firstNumberText;
      this.secondNumberText = secondNumberText;
      this.thirdNumberText = thirdNumberText;
      this.eleventhResultItem = eleventhResultItem;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   // The result screen reads the views under the names of their ids in fragment_result.

   public FrameLayout getAdContainer() {
      // firstFrameLayout is the ad container. The other FrameLayout, secondFrameLayout, is
      // returned by getRlTop.
      return firstFrameLayout;
   }

   public MaterialCardView getAdLayout() {
      return cardView;
   }

   public SVGAImageView getAdLoadingSvga() {
      return svgaImageView;
   }

   public ResultItemView getBatterySaverView() {
      // ResultItemView fields map in order first to eleventh: battery saver, clock, deep, image,
      // junk, large files, screenshot, widget background, similar, speed test item, and video.
      return firstResultItem;
   }

   public ResultItemView getClockView() {
      return secondResultItem;
   }

   public ResultItemView getDeepView() {
      return thirdResultItem;
   }

   public TextView getFirstBtnTv() {
      // The first card's texts do not follow field order: the button is firstTextView, the content
      // is secondTextView, and the title is thirdTextView.
      return firstTextView;
   }

   public TextView getFirstContentTv() {
      return secondTextView;
   }

   public ImageView getFirstIconIv() {
      return firstImageView;
   }

   public TextView getFirstTitleTv() {
      return thirdTextView;
   }

   public ResultItemView getImageView() {
      return fourthResultItem;
   }

   public ResultItemView getJunkView() {
      return fifthResultItem;
   }

   public ResultItemView getLargeFilesView() {
      return sixthResultItem;
   }

   public ConstraintLayout getLlItem() {
      // The only ConstraintLayout, which serves as the item container.
      return constraintLayout;
   }

   public LinearLayout getLlTopOne() {
      return firstLinearLayout;
   }

   public LinearLayout getLlTopTwo() {
      return secondLinearLayout;
   }

   public View getResultFillView() {
      return firstView;
   }

   public TextView getResultSize() {
      // fourthTextView is also returned by getValueText, so a change through either name affects
      // the same view.
      return fourthTextView;
   }

   public TextView getResultTipsTv() {
      return fifthTextView;
   }

   public LinearLayout getResultTitle() {
      return thirdLinearLayout;
   }

   public View getResultView() {
      // The three plain View fields map as follows: firstView is the fill view, secondView is the
      // result view, and thirdView is the title view.
      return secondView;
   }

   public TextView getRetestBtn() {
      // The retest button is a TextView (sixthTextView), not a Button type.
      return sixthTextView;
   }

   public RelativeLayout getRlFirstItemBg() {
      return relativeLayout;
   }

   public FrameLayout getRlTop() {
      return secondFrameLayout;
   }

   public ResultItemView getScreenshotView() {
      return seventhResultItem;
   }

   public ImageView getSecondIconIv() {
      return secondImageView;
   }

   public TextView getSecondTitleTv() {
      return seventhTextView;
   }

   public ResultItemView2 getShNotiItemBg() {
      // This is the only ResultItemView2, which is a different type from the other result items.
      return variantResultItem;
   }

   public ResultItemView getShWgtItemBg() {
      return eighthResultItem;
   }

   public ResultItemView getSimilarView() {
      return ninthResultItem;
   }

   public ResultItemView getSpeedTestItemView() {
      return tenthResultItem;
   }

   public LinearLayout getSpeedTestView() {
      return fourthLinearLayout;
   }

   public View getTitleView() {
      return thirdView;
   }

   public NumberRunningTextView getTvDownload() {
      // The three NumberRunningTextViews map in order to download, ping, and upload.
      return firstNumberText;
   }

   public NumberRunningTextView getTvPing() {
      return secondNumberText;
   }

   public NumberRunningTextView getTvUpload() {
      return thirdNumberText;
   }

   public ResultItemView getVdoView() {
      return eleventhResultItem;
   }

   /** The big size (or time) text; the save-time count-up writes to it. */
   public TextView getValueText() {
      // This is the same view as getResultSize. There is no separate field behind it.
      return fourthTextView;
   }
}
