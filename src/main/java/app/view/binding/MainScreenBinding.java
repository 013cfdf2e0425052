/*
 * Holds one of five unrelated layouts in the same seventeen view fields, with type recording which
 * constructor ran. Type 0 uses ItemPanelBinding panels, type 1 device-info items, type 2 a list
 * with a switch, type 3 a progress gauge with number readouts, and type 4 a video view with a
 * list. Fields are declared as View, ViewGroup or Object so every layout fits, and the named
 * getters cast them back to one layout's classes. Most getters ignore type, so using one meant for
 * another layout throws ClassCastException or returns an unrelated view. getFooterPanel, getFrame
 * and getListView throw IllegalStateException for types they do not support, and getContainer and
 * getRootLayout choose a field by type.
 */
package app.view.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.device.DeviceInfoItem1;
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.ElectricCurrentRunningView;
import com.jallavan.junkfiles.mireria.junk.dradavo.device.view.TempRunningView;
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.CircleProgressBar;
import com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview.NumberRunningTextView;

import app.compat.ItemPanelBinding;

public final class MainScreenBinding implements androidx.viewbinding.ViewBinding {
    public final int type;
    public final RelativeLayout rootView;
    public final View cpuInfoIcon;
    public final View clContent;
    public final Object flContent;
    public final TextView titleText;
    public final View scanningIcon;
    public final ViewGroup frameGroupLayout;
    public final Object frameLayout;
    public final View lottieViewScanningIcon;
    public final Object videoView;
    public final ViewGroup relativeLayout;
    public final Object viewLayout;
    public final Object valueText;
    public final TextView wifiStatusText;
    public final View contentLayout;
    public final AppToolbar toolbar;
    public final TextView wifiNameText;

    /**
     * In type 0, four ItemPanelBinding objects go into the Object fields frameLayout, videoView,
     * viewLayout and valueText. getAudioPanel, getImagesPanel, getFilesPanel and getVideosPanel
     * cast them back. clContent is a FrameLayout and flContent a RelativeLayout.
     */
    public MainScreenBinding(RelativeLayout rootView, RelativeLayout relativeLayout, ItemPanelBinding frameLayout, FrameLayout clContent,
    ItemPanelBinding videoView, ImageView cpuInfoIcon, LottieAnimationView lottieViewScanningIcon, RelativeLayout contentLayout,
    ItemPanelBinding viewLayout, ImageView scanningIcon, RelativeLayout flContent, RelativeLayout frameGroupLayout, AppToolbar toolbar,
    TextView titleText, TextView wifiNameText, TextView wifiStatusText, ItemPanelBinding valueText) {
        this.type = 0;
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.frameLayout = frameLayout;
        this.clContent = clContent;
        this.videoView = videoView;
        this.cpuInfoIcon = cpuInfoIcon;
        this.lottieViewScanningIcon = lottieViewScanningIcon;
        this.contentLayout = contentLayout;
        this.viewLayout = viewLayout;
        this.scanningIcon = scanningIcon;
        this.flContent = flContent;
        this.frameGroupLayout = frameGroupLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.wifiNameText = wifiNameText;
        this.wifiStatusText = wifiStatusText;
        this.valueText = valueText;
    }

    /**
     * rootView is a RelativeLayout in every constructor, so getRoot() needs no type check.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * In type 2, wifiStatusText holds a SwitchMaterial, which is a TextView subclass. valueText
     * holds a LinearLayout and viewLayout a RecyclerView, and the type 2 getters at the end cast
     * them back.
     */
    public MainScreenBinding(RelativeLayout rootView, ImageView cpuInfoIcon, FrameLayout clContent, FrameLayout flContent, TextView titleText,
    ImageView scanningIcon, LinearLayout frameGroupLayout, LinearLayout frameLayout, LottieAnimationView lottieViewScanningIcon,
    ImageView videoView, RelativeLayout relativeLayout, RecyclerView viewLayout, LinearLayout valueText, SwitchMaterial wifiStatusText,
    RelativeLayout contentLayout, AppToolbar toolbar, TextView wifiNameText) {
        this.type = 2;
        this.rootView = rootView;
        this.cpuInfoIcon = cpuInfoIcon;
        this.clContent = clContent;
        this.flContent = flContent;
        this.titleText = titleText;
        this.scanningIcon = scanningIcon;
        this.frameGroupLayout = frameGroupLayout;
        this.frameLayout = frameLayout;
        this.lottieViewScanningIcon = lottieViewScanningIcon;
        this.videoView = videoView;
        this.relativeLayout = relativeLayout;
        this.viewLayout = viewLayout;
        this.valueText = valueText;
        this.wifiStatusText = wifiStatusText;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.wifiNameText = wifiNameText;
    }

    /**
     * In type 4, contentLayout holds a ConstraintLayout, videoView a VideoView, viewLayout a
     * FrameLayout and valueText a RecyclerView. getFooterPanel, getFrame and getListView throw for
     * this type.
     */
    public MainScreenBinding(RelativeLayout rootView, ConstraintLayout contentLayout, FrameLayout clContent, FrameLayout flContent, ImageView cpuInfoIcon, ImageView scanningIcon, LinearLayout frameGroupLayout, LinearLayout frameLayout, 
    LottieAnimationView lottieViewScanningIcon, TextView titleText, VideoView videoView, FrameLayout viewLayout, RelativeLayout relativeLayout, RecyclerView valueText, AppToolbar toolbar, TextView wifiNameText, TextView wifiStatusText)
     {
        this.type = 4;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.clContent = clContent;
        this.flContent = flContent;
        this.cpuInfoIcon = cpuInfoIcon;
        this.scanningIcon = scanningIcon;
        this.frameGroupLayout = frameGroupLayout;
        this.frameLayout = frameLayout;
        this.lottieViewScanningIcon = lottieViewScanningIcon;
        this.titleText = titleText;
        this.videoView = videoView;
        this.viewLayout = viewLayout;
        this.relativeLayout = relativeLayout;
        this.valueText = valueText;
        this.toolbar = toolbar;
        this.wifiNameText = wifiNameText;
        this.wifiStatusText = wifiStatusText;
    }

    /**
     * In type 3, the three NumberRunningTextView readouts go into viewLayout, valueText and
     * clContent, and the three icons into cpuInfoIcon, scanningIcon and flContent. The getters
     * pair them as download, ping and upload. lottieViewScanningIcon holds a plain TextView here.
     */
    public MainScreenBinding(RelativeLayout rootView, CircleProgressBar contentLayout, ImageView cpuInfoIcon, ImageView scanningIcon,
    ImageView flContent, LinearLayout frameGroupLayout, MaterialCardView frameLayout, LinearLayout videoView, TextView titleText,
    RelativeLayout relativeLayout, AppToolbar toolbar, NumberRunningTextView viewLayout, TextView wifiNameText,
    NumberRunningTextView valueText, TextView wifiStatusText, NumberRunningTextView clContent, TextView lottieViewScanningIcon) {
        this.type = 3;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cpuInfoIcon = cpuInfoIcon;
        this.scanningIcon = scanningIcon;
        this.flContent = flContent;
        this.frameGroupLayout = frameGroupLayout;
        this.frameLayout = frameLayout;
        this.videoView = videoView;
        this.titleText = titleText;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
        this.viewLayout = viewLayout;
        this.wifiNameText = wifiNameText;
        this.valueText = valueText;
        this.wifiStatusText = wifiStatusText;
        this.clContent = clContent;
        this.lottieViewScanningIcon = lottieViewScanningIcon;
    }

    /**
     * In type 1, DeviceInfoItem1 views fill relativeLayout, contentLayout, frameGroupLayout and
     * frameLayout. cpuInfoIcon holds a TempRunningView and videoView an
     * ElectricCurrentRunningView. valueText (a LinearLayout) and viewLayout (a TextView) are
     * reached through getFooterPanel and getListView.
     */
    public MainScreenBinding(RelativeLayout rootView, TextView titleText, TextView wifiNameText, DeviceInfoItem1 relativeLayout,
    DeviceInfoItem1 contentLayout, androidx.navigation.y_2 flContent, DeviceInfoItem1 frameGroupLayout, DeviceInfoItem1 frameLayout,
    TextView wifiStatusText, ElectricCurrentRunningView videoView, TextView viewLayout, FrameLayout clContent, LinearLayout valueText,
    LottieAnimationView lottieViewScanningIcon, TempRunningView cpuInfoIcon, AppToolbar toolbar, TextView scanningIcon) {
        this.type = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.wifiNameText = wifiNameText;
        this.relativeLayout = relativeLayout;
        this.contentLayout = contentLayout;
        this.flContent = flContent;
        this.frameGroupLayout = frameGroupLayout;
        this.frameLayout = frameLayout;
        this.wifiStatusText = wifiStatusText;
        this.videoView = videoView;
        this.viewLayout = viewLayout;
        this.clContent = clContent;
        this.valueText = valueText;
        this.lottieViewScanningIcon = lottieViewScanningIcon;
        this.cpuInfoIcon = cpuInfoIcon;
        this.toolbar = toolbar;
        this.scanningIcon = scanningIcon;
    }

    // Speed test screen (type 3) under the names its code uses: the gauge, the network and
    // no-Wi-Fi panels, the status card, the centre value, and the ping/download/upload icons with
    // their result numbers.
    public CircleProgressBar getBodyView() {
        // These getters cast without checking type. For example, getBodyView on a type 0 holder,
        // whose contentLayout is a RelativeLayout, throws ClassCastException.
        return (CircleProgressBar) contentLayout;
    }

    public View getRightPanel() {
        return relativeLayout;
    }

    public View getLeftPanel() {
        return frameGroupLayout;
    }

    public View getActionView() {
        return (View) frameLayout;
    }

    public TextView getAnimationView() {
        // Only type 3 stores a TextView here. The other types store a LottieAnimationView, which
        // is not a TextView, so the cast fails for them.
        return (TextView) lottieViewScanningIcon;
    }

    public TextView getMainCenterText() {
        return wifiNameText;
    }

    public TextView getSubtitleText() {
        return wifiStatusText;
    }

    public ImageView getIvPing() {
        return (ImageView) scanningIcon;
    }

    /**
     * Reads the same field as getIvPing, under another caller's name.
     */
    public ImageView getIconView() {
        return (ImageView) scanningIcon;
    }

    public NumberRunningTextView getTvPing() {
        return (NumberRunningTextView) valueText;
    }

    public ImageView getIvDownload() {
        return (ImageView) cpuInfoIcon;
    }

    /**
     * Reads the same field as getIvDownload, under another caller's name.
     */
    public ImageView getPrimaryView() {
        return (ImageView) cpuInfoIcon;
    }

    public NumberRunningTextView getTvDownload() {
        return (NumberRunningTextView) viewLayout;
    }

    public ImageView getIvUpload() {
        return (ImageView) flContent;
    }

    /** The preview image: videoView in type 2 (similar photos), flContent elsewhere. */
    public View getContainer() {
        // Type 2 returns videoView, the ImageView given as the tenth constructor argument. Every
        // other type returns flContent; in type 3 that is the upload icon getIvUpload returns. The
        // View cast is needed because both fields are declared Object.
        return (View) (type == 2 ? videoView : flContent);
    }

    public NumberRunningTextView getTvUpload() {
        return (NumberRunningTextView) clContent;
    }

    // Battery info screen (type 1) under the names its code uses: the power-source footer
    // (ll_charging), the optimise button (fl_btn), its animation and the current reading
    // (ele_current). Other layouts have no view under these names yet.
    public Object getFooterPanel() {
        // Only type 1 gets a footer, its LinearLayout valueText. Any other type throws with its
        // number in the message, for example "No footerPanel in layout type 3".
        if (type == 1) {
            return valueText;
        }
        throw new IllegalStateException("No footerPanel in layout type " + type);
    }

    public View getFrame() {
        // Types 0 and 1 both keep a FrameLayout in clContent, so they share a branch. Type 2
        // returns relativeLayout instead, and types 3 and 4 throw.
        if (type == 1 || type == 0) {
            return clContent;
        }
        if (type == 2) {
            return relativeLayout;
        }
        throw new IllegalStateException("No frame in layout type " + type);
    }

    public View getLottieView() {
        // No cast is made, so this never throws; in type 3 the returned view is a TextView.
        return lottieViewScanningIcon;
    }

    public View getListView() {
        // Only type 1 is supported, and there viewLayout holds a TextView.
        if (type == 1) {
            return (View) viewLayout;
        }
        throw new IllegalStateException("No listView in layout type " + type);
    }

    // Similar-photo list (type 2) under the names its size callback uses: the clean button, its
    // background icon, label and animation, the selected-size text and the select-all icon. The
    // icon is also the app-clean screen's (type 0) preview image.
    public View getCleanButton() {
        // Each of these getters reads one field whatever the type. In type 2 they map to the
        // FrameLayout clContent, the ImageView scanningIcon, the TextView wifiNameText, the
        // LottieAnimationView, the TextView titleText and the ImageView cpuInfoIcon.
        return clContent;
    }

    public ImageView getIconImage() {
        return (ImageView) scanningIcon;
    }

    public TextView getCleanText() {
        return wifiNameText;
    }

    public View getCleanAnim() {
        return lottieViewScanningIcon;
    }

    public TextView getSizeText() {
        return titleText;
    }

    public View getCheckAllImage() {
        return cpuInfoIcon;
    }

    // App-clean screen (type 0): the container of the preview image.
    public View getBubbleLayout() {
        // In type 0, flContent is a RelativeLayout; the View cast only widens the Object field.
        return (View) flContent;
    }

    // App clean list (type 0, fragment_app_clean_scanned) under the names its code uses: the
    // found-data and no-data layouts, the preview overlay (preview_contain) with its image, and
    // the four panels (images, other files, videos, audio). fl_btn is the frame above, iv_bg the
    // primaryView, lottie_clean_click the lottieView and preview_contain the container.
    public View getDataLayout() {
        return relativeLayout;
    }

    public RelativeLayout getRootLayout() {
        // Type 2 returns contentLayout, which is a RelativeLayout there; every other type returns
        // the root.
        if (type == 2) {
            return (RelativeLayout) contentLayout;
        }
        return rootView;
    }

    public ItemPanelBinding getImagesPanel() {
        // The panel getters cast an Object field to ItemPanelBinding. Only type 0 stores that
        // class, so for other types they throw ClassCastException unless the field is null.
        return (ItemPanelBinding) videoView;
    }

    public ItemPanelBinding getFilesPanel() {
        return (ItemPanelBinding) viewLayout;
    }

    public ItemPanelBinding getVideosPanel() {
        return (ItemPanelBinding) valueText;
    }

    public ItemPanelBinding getAudioPanel() {
        return (ItemPanelBinding) frameLayout;
    }

    // Type 2 (fragment_similar_image_info) under the layout's id names.

    public ImageView getAllCheck() {
        // Each getter here casts to the class the type 2 constructor took for that field; for
        // example, getSetItemSwitch reads the SwitchMaterial stored in wifiStatusText.
        return (ImageView) cpuInfoIcon;
    }

    public FrameLayout getFlBtn() {
        return (FrameLayout) clContent;
    }

    public FrameLayout getFlNoFiles() {
        return (FrameLayout) flContent;
    }

    public TextView getImageSize() {
        return titleText;
    }

    public ImageView getIvBg() {
        return (ImageView) scanningIcon;
    }

    public LinearLayout getLlHavFiles() {
        return (LinearLayout) frameGroupLayout;
    }

    public LinearLayout getLlTotal() {
        return (LinearLayout) frameLayout;
    }

    public LottieAnimationView getLottieCleanClick() {
        return (LottieAnimationView) lottieViewScanningIcon;
    }

    public ImageView getPreview() {
        return (ImageView) videoView;
    }

    public RelativeLayout getPreviewContain() {
        // In type 2 this is the same view that getFrame returns.
        return (RelativeLayout) relativeLayout;
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) viewLayout;
    }

    public LinearLayout getRlSwitchKeep() {
        return (LinearLayout) valueText;
    }

    public SwitchMaterial getSetItemSwitch() {
        return (SwitchMaterial) wifiStatusText;
    }

    public AppToolbar getToolBar() {
        return toolbar;
    }

    public TextView getTvClean() {
        return wifiNameText;
    }
}
