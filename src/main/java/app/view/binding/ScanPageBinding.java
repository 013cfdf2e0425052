/*
 * Holds the already-found views of the full clean scan screen as final fields set by one
 * constructor. These include seven nested ItemPanelBinding sections and two ScanHeaderBinding
 * headers. scanProgressLayout is not passed in but is derived at the end of construction from
 * adManager's root. The block of getters exposes the same objects under the screen's layout-id
 * names. Every getter returns a field directly, and getRoot() returns root.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;

import scanbinding.ScanHeaderBinding;
import app.compat.ItemPanelBinding;

public final class ScanPageBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Fields are declared in a different order from the constructor parameters, so only their names
   * tie them together.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * sectionOne to sectionSeven are nested bindings rather than views. getApkFilesView() through
   * getVideoFilesView() return them in numeric order: Apk, Audio, Blurred, Download, Empty dirs,
   * Screenshots, Video.
   */
  @NonNull
  public final ItemPanelBinding sectionOne;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ItemPanelBinding sectionFour;

  @NonNull
  public final ImageView boostIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView shieldIcon;

  /**
   * itemLayout1 to itemLayout8 and divider1 to divider5 have no alias getters and are reached only
   * through these fields.
   */
  @NonNull
  public final LinearLayout itemLayout3;

  @NonNull
  public final ItemPanelBinding sectionSix;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView checkIcon;

  /**
   * toolbar is also exposed as getToolbarClean().
   */
  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView topIcon;

  /**
   * animationView is the only LottieAnimationView field and is exposed as getLottieCleanClick().
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Returned by getFullScanTop(). Its root becomes scanProgressLayout.
   */
  @NonNull
  public final ScanHeaderBinding adManager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout itemLayout7;

  @NonNull
  public final LinearLayout itemLayout1;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final View divider2;

  @NonNull
  public final ItemPanelBinding sectionSeven;

  @NonNull
  public final LinearLayout itemLayout5;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout itemLayout2;

  @NonNull
  public final ImageView storageIcon;

  @NonNull
  public final LinearLayout itemLayout6;

  @NonNull
  public final View divider5;

  /**
   * Returned by getFullScannedTop(). Unlike adManager, nothing is derived from it here.
   */
  @NonNull
  public final ScanHeaderBinding loadingManager;

  @NonNull
  public final ItemPanelBinding sectionFive;

  @NonNull
  public final LinearLayout itemLayout8;

  @NonNull
  public final ImageView cleanIcon;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final LinearLayout itemLayout4;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ItemPanelBinding sectionTwo;

  @NonNull
  public final ItemPanelBinding sectionThree;

  /**
   * Takes 45 positional arguments with long runs of one type: five ItemPanelBindings, fifteen
   * ImageViews, eight LinearLayouts and five Views. A swap inside a run compiles without error but
   * binds the wrong view.
   */
  public ScanPageBinding(@NonNull RelativeLayout root, @NonNull ItemPanelBinding sectionOne,
      @NonNull ItemPanelBinding sectionTwo, @NonNull ItemPanelBinding sectionThree,
      @NonNull ItemPanelBinding sectionFour, @NonNull ItemPanelBinding sectionFive,
      @NonNull FrameLayout adContainer, @NonNull ScanHeaderBinding adManager,
      @NonNull ScanHeaderBinding loadingManager, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ImageView topIcon, @NonNull ImageView bottomIcon,
      @NonNull ImageView checkIcon, @NonNull ImageView arrowIcon, @NonNull ImageView badgeIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView starIcon, @NonNull ImageView shieldIcon,
      @NonNull ImageView scanIcon, @NonNull ImageView cleanIcon, @NonNull ImageView boostIcon,
      @NonNull ImageView batteryIcon, @NonNull ImageView storageIcon,
      @NonNull LinearLayout itemLayout1, @NonNull LinearLayout itemLayout2,
      @NonNull LinearLayout itemLayout3, @NonNull LinearLayout itemLayout4,
      @NonNull LinearLayout itemLayout5, @NonNull LinearLayout itemLayout6,
      @NonNull LinearLayout itemLayout7, @NonNull LinearLayout itemLayout8,
      @NonNull LottieAnimationView animationView, @NonNull ImageView overlayIcon,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout footerLayout,
      @NonNull ItemPanelBinding sectionSix, @NonNull AppToolbar toolbar,
      @NonNull TextView titleText, @NonNull ItemPanelBinding sectionSeven, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5) {
    this.root = root;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.adContainer = adContainer;
    this.adManager = adManager;
    this.loadingManager = loadingManager;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.checkIcon = checkIcon;
    this.arrowIcon = arrowIcon;
    this.badgeIcon = badgeIcon;
    this.closeIcon = closeIcon;
    this.starIcon = starIcon;
    this.shieldIcon = shieldIcon;
    this.scanIcon = scanIcon;
    this.cleanIcon = cleanIcon;
    this.boostIcon = boostIcon;
    this.batteryIcon = batteryIcon;
    this.storageIcon = storageIcon;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.itemLayout5 = itemLayout5;
    this.itemLayout6 = itemLayout6;
    this.itemLayout7 = itemLayout7;
    this.itemLayout8 = itemLayout8;
    this.animationView = animationView;
    this.overlayIcon = overlayIcon;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.sectionSix = sectionSix;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.sectionSeven = sectionSeven;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    // Calls getRoot() on the adManager argument, so a null adManager makes the constructor throw
    // NullPointerException. scanProgressLayout is that header's root view, not a separate lookup.
    this.scanProgressLayout = adManager.getRoot();
  }

  /** The scan progress header (full_scan_top), hidden once the results show. */
  @NonNull
  public final View scanProgressLayout;

  // The scan screen's names for the views above (fragment_full_clean_scan ids).
  @NonNull public ScanHeaderBinding getFullScanTop() { return adManager; }
  /**
   * getFullScanTop() and getFullScannedTop() return different bindings: adManager and
   * loadingManager respectively.
   */
  @NonNull public ScanHeaderBinding getFullScannedTop() { return loadingManager; }
  @NonNull public ItemPanelBinding getApkFilesView() { return sectionOne; }
  @NonNull public ItemPanelBinding getAudioFilesView() { return sectionTwo; }
  @NonNull public ItemPanelBinding getBlurredImagesView() { return sectionThree; }
  @NonNull public ItemPanelBinding getDownloadFilesView() { return sectionFour; }
  @NonNull public ItemPanelBinding getEmptyDirsView() { return sectionFive; }
  @NonNull public ItemPanelBinding getScreenShotsView() { return sectionSix; }
  @NonNull public ItemPanelBinding getVideoFilesView() { return sectionSeven; }
  /**
   * getFlBtn() returns adContainer, the only FrameLayout field.
   */
  @NonNull public FrameLayout getFlBtn() { return adContainer; }
  /**
   * Each file category pairs an Ok icon with a Pro icon taken from consecutive constructor icons.
   * Apk uses leftIcon and rightIcon, Audio topIcon and bottomIcon, Blurred arrowIcon and
   * badgeIcon, Download closeIcon and starIcon, Empty shieldIcon and scanIcon, Screen cleanIcon
   * and boostIcon, and Video batteryIcon and storageIcon.
   */
  @NonNull public ImageView getIvApkOk() { return leftIcon; }
  @NonNull public ImageView getIvApkPro() { return rightIcon; }
  @NonNull public ImageView getIvAudioOk() { return topIcon; }
  @NonNull public ImageView getIvAudioPro() { return bottomIcon; }
  /**
   * checkIcon, fifth in the constructor's icon run, is returned as the background image rather
   * than a category icon, so the Blurred pair starts at arrowIcon.
   */
  @NonNull public ImageView getIvBg() { return checkIcon; }
  @NonNull public ImageView getIvBlurredOk() { return arrowIcon; }
  @NonNull public ImageView getIvBlurredPro() { return badgeIcon; }
  @NonNull public ImageView getIvDownloadOk() { return closeIcon; }
  @NonNull public ImageView getIvDownloadPro() { return starIcon; }
  @NonNull public ImageView getIvEmptyOk() { return shieldIcon; }
  @NonNull public ImageView getIvEmptyPro() { return scanIcon; }
  @NonNull public ImageView getIvScreenOk() { return cleanIcon; }
  @NonNull public ImageView getIvScreenPro() { return boostIcon; }
  @NonNull public ImageView getIvVideoOk() { return batteryIcon; }
  @NonNull public ImageView getIvVideoPro() { return storageIcon; }
  @NonNull public LottieAnimationView getLottieCleanClick() { return animationView; }
  /**
   * getPreview() and getPreviewContain() pair overlayIcon with headerLayout, and getRlScanned()
   * returns footerLayout.
   */
  @NonNull public ImageView getPreview() { return overlayIcon; }
  @NonNull public RelativeLayout getPreviewContain() { return headerLayout; }
  @NonNull public RelativeLayout getRlScanned() { return footerLayout; }
  @NonNull public AppToolbar getToolbarClean() { return toolbar; }
  /**
   * titleText is the only TextView field.
   */
  @NonNull public TextView getTvMireRia() { return titleText; }

  @Override
  @NonNull
  public View getRoot() {
    // Returns root, the RelativeLayout passed first. headerLayout and footerLayout are separate
    // fields, not the root.
    return root;
  }
}
