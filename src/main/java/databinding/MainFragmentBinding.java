package databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * One binding class for several layouts of a root and seven views, told apart by kind: kind 4 is
 * MainFragment's fragment_main (tab containers, pager, tab icons and labels); other kinds belong
 * to the screens that construct them (image compression guide 2 and preview 3, duplicate-file
 * rows 8, photo selector rows with no kind). The views are kept in constructor order; each
 * screen reads them under its own names.
 */
public final class MainFragmentBinding implements androidx.viewbinding.ViewBinding {
  public final int kind;

  @NonNull
  public final View root;

  public final View first;
  public final View second;
  public final View third;
  public final View fourth;
  public final View fifth;
  public final View sixth;
  public final View seventh;

  // Kind 4: the two tab icons that PageSelectListener reads (iv_home, iv_pro).
  public final View firstTab;
  public final View secondTab;

  public MainFragmentBinding(@NonNull View root, View first, View second, View third, View fourth,
      View fifth, View sixth, View seventh, int kind) {
    this.kind = kind;
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.firstTab = fourth;
    this.secondTab = fifth;
  }

  public MainFragmentBinding(@NonNull View root, View first, View second, View third, View fourth,
      View fifth, View sixth, View seventh) {
    this(root, first, second, third, fourth, fifth, sixth, seventh, 0);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  // Kind 4, fragment_main: (root, fl_bottom_home, fl_bottom_pro, home_vp, iv_home, iv_pro,
  // tv_home, tv_pro).
  public View getFlBottomHome() {
    return first;
  }

  public View getFlBottomPro() {
    return second;
  }

  public View getHomeVp() {
    return third;
  }

  public androidx.viewpager.widget.ViewPager getViewPager() {
    return (androidx.viewpager.widget.ViewPager) third;
  }

  public View getIvHome() {
    return fourth;
  }

  public View getIvPro() {
    return fifth;
  }

  public View getTvHome() {
    return sixth;
  }

  public View getTvPro() {
    return seventh;
  }
  // Row kinds: 6 large file rows (root, check_iv, div_view, item_div, item_iv, ll_item, name_tv,
  // size_tv), 8 duplicate-file rows (root, check_iv, item_iv, iv_video, ll_all_check, name_tv,
  // size_tv, tv_date), 0 photo selector rows (root, check_iv, indicate_iv, ll_has, ll_no, ll_top,
  // name_tv, size_tv).
  public android.widget.ImageView getCheckIv() {
    return (android.widget.ImageView) first;
  }

  public android.widget.TextView getNameTv() {
    return (android.widget.TextView) (kind == 8 ? fifth : sixth);
  }

  public android.widget.TextView getSizeTv() {
    return (android.widget.TextView) (kind == 8 ? sixth : seventh);
  }

  public android.widget.ImageView getItemIv() {
    return (android.widget.ImageView) (kind == 8 ? second : fourth);
  }

  public View getDivView() {
    return second;
  }

  public View getItemDiv() {
    return third;
  }

  public android.widget.LinearLayout getItemLl() {
    return (android.widget.LinearLayout) fifth;
  }

  public android.widget.ImageView getIvVideo() {
    return (android.widget.ImageView) third;
  }

  public View getLlAllCheck() {
    return fourth;
  }

  public android.widget.TextView getDateTv() {
    return (android.widget.TextView) seventh;
  }

  public View getIndicateIv() {
    return second;
  }

  public View getLlHas() {
    return third;
  }

  public View getLlNo() {
    return fourth;
  }

  public View getLlTop() {
    return fifth;
  }
  // Kind 2, image compression guide: (root, back_iv, compressed_iv, lottie_view, opt_btn,
  // tv_compress_tip, tv_compressed, tv_origin). Kind 3, image compression preview: (root,
  // compressed_checked_iv, compressed_iv, compressed_size_tv, origin_iv, origin_size_tv,
  // original_checked_iv, toolbar).
  public View getBackIv() {
    return first;
  }

  public View getCompressedIv() {
    return second;
  }

  public View getCompressedImage() {
    return second;
  }

  public View getLottieView() {
    return third;
  }

  public View getLottie() {
    return third;
  }

  public View getOptBtn() {
    return fourth;
  }

  public View getTipText() {
    return fifth;
  }

  public View getOriginalSizeText() {
    return seventh;
  }

  public View getCompressedSizeTv() {
    return kind == 2 ? sixth : third;
  }

  public View getCompressedSizeText() {
    return getCompressedSizeTv();
  }

  public View getOriginIv() {
    return fourth;
  }

  public View getOriginImage() {
    return fourth;
  }

  public View getOriginSizeTv() {
    return fifth;
  }

  public View getOriginSizeText() {
    return fifth;
  }

  public View getCompressedBadge() {
    return first;
  }

  public View getOriginBadge() {
    return sixth;
  }

  public View getToolbar() {
    return seventh;
  }
}
