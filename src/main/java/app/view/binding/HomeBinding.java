package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView1;
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView2;

/**
 * Holds the views of one inflated screen. Each field is final and set once by the constructor.
 */
public final class HomeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final TextView textSix;

  @NonNull
  public final HomeItemView2 itemFourteen;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final HomeItemView1 itemFive;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final HomeItemView1 itemOne;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final HomeItemView1 itemNine;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final HomeItemView2 itemEight;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final HomeItemView2 itemTwo;

  @NonNull
  public final HomeItemView2 itemTen;

  @NonNull
  public final HomeItemView2 itemThree;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final HomeItemView1 itemSix;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LottieAnimationView animationFour;

  @NonNull
  public final HomeItemView1 itemFour;

  @NonNull
  public final HomeItemView2 itemTwelve;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final HomeItemView2 itemSeven;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final HomeItemView1 itemEleven;

  @NonNull
  public final HomeItemView2 itemThirteen;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView iconThree;

  /**
   * Parameter order differs from field order. There are eight TextView, eight HomeItemView2, six
   * HomeItemView1, and four each of ImageView, LinearLayout and LottieAnimationView parameters.
   * Two swapped arguments of one type still compile and bind the wrong view.
   */
  public HomeBinding(@NonNull RelativeLayout root, @NonNull HomeItemView1 itemOne,
      @NonNull ImageView iconOne, @NonNull TextView labelOne, @NonNull ImageView iconTwo,
      @NonNull LottieAnimationView animationOne, @NonNull HomeItemView2 itemTwo,
      @NonNull RelativeLayout contentLayout, @NonNull HomeItemView2 itemThree,
      @NonNull HomeItemView1 itemFour, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull ViewPager pager, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull HomeItemView1 itemFive, @NonNull HomeItemView1 itemSix,
      @NonNull RelativeLayout bannerLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LottieAnimationView animationTwo, @NonNull LottieAnimationView animationThree,
      @NonNull ProgressBar progressOne, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull HomeItemView2 itemSeven, @NonNull HomeItemView2 itemEight,
      @NonNull TextView textThree, @NonNull ConstraintLayout constraintRoot,
      @NonNull HomeItemView1 itemNine, @NonNull NestedScrollView scrollView,
      @NonNull HomeItemView2 itemTen, @NonNull HomeItemView1 itemEleven,
      @NonNull HomeItemView2 itemTwelve, @NonNull ProgressBar progressTwo,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull LinearLayout footerLayout,
      @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull LottieAnimationView animationFour, @NonNull HomeItemView2 itemThirteen,
      @NonNull HomeItemView2 itemFourteen) {
    this.root = root;
    this.itemOne = itemOne;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.iconTwo = iconTwo;
    this.animationOne = animationOne;
    this.itemTwo = itemTwo;
    this.contentLayout = contentLayout;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.pager = pager;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    // Item numbers do not follow type: itemOne is a HomeItemView1 while itemTwo and itemThree are
    // HomeItemView2, and itemFive and itemSix return to HomeItemView1.
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.bannerLayout = bannerLayout;
    this.bottomLayout = bottomLayout;
    this.animationTwo = animationTwo;
    this.animationThree = animationThree;
    this.progressOne = progressOne;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.textThree = textThree;
    // constraintRoot is a separate ConstraintLayout field, not the view getRoot() returns.
    this.constraintRoot = constraintRoot;
    this.itemNine = itemNine;
    this.scrollView = scrollView;
    this.itemTen = itemTen;
    this.itemEleven = itemEleven;
    this.itemTwelve = itemTwelve;
    this.progressTwo = progressTwo;
    this.textFour = textFour;
    this.textFive = textFive;
    this.footerLayout = footerLayout;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.animationFour = animationFour;
    this.itemThirteen = itemThirteen;
    this.itemFourteen = itemFourteen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
