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
}
