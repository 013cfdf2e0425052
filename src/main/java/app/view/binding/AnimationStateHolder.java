/*
 * Holds twelve untyped slots that are filled in one of three shapes, recorded in type: type 0 with
 * clock-screen views, type 1 with a list screen's views, and type 2 either empty or with Material
 * shape parts. The typed getters cast a slot back to the class its constructor stored there, so a
 * getter meant for one type throws ClassCastException on a non-null slot of another. buildState
 * reads the same slots as corner treatments, corner sizes and edge treatments, so it works only on
 * a type 2 holder. getRoot casts rootView to RelativeLayout, which holds for types 0 and 1.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jallavan.junkfiles.mireria.junk.dradavo.AppToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.ClockToolbar;
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.FlipLayoutLand;
import com.jallavan.junkfiles.mireria.junk.dradavo.clock.FlipLayoutPop;

import app.core.EmptyStateBinding;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class AnimationStateHolder implements androidx.viewbinding.ViewBinding {
    /**
     * Tags which constructor filled the slots: 0 for clock views, 1 for list-screen views, 2 for
     * shape parts or nothing. The getters never read it, so picking the right getter for the type
     * is up to the caller.
     */
    public final int type;
    /**
     * Every slot is Object because its meaning depends on type; for example, scaleX is a
     * FlipLayoutLand in type 0, an EmptyStateBinding in type 1 and a CornerSize in type 2.
     */
    public Object rootView;
    public Object slideIn;
    public Object slideOut;
    public Object fadeIn;
    public Object scaleX;
    public Object scaleY;
    public Object rotation;
    public Object alpha;
    public Object offsetX;
    public Object offsetY;
    public Object pivot;
    public Object duration;

    /**
     * Sets type 2 but leaves every field null. getRoot() then returns null, and buildState copies nulls,
     * since casting null never throws.
     */
    public AnimationStateHolder(boolean flag) {
        this.type = 2;
    }

    /**
     * Type 0 puts the three FlipLayoutLand views into scaleX, scaleY and rotation, and the three
     * FlipLayoutPop views into alpha, offsetX and offsetY. The hint TextView goes into pivot,
     * three RelativeLayouts into slideIn, slideOut and fadeIn, and the ClockToolbar into duration.
     * The clock getters at the end read them back in this order.
     */
    public AnimationStateHolder(RelativeLayout rootView, FlipLayoutLand scaleX, FlipLayoutLand scaleY, FlipLayoutLand rotation, FlipLayoutPop alpha, FlipLayoutPop offsetX, FlipLayoutPop offsetY, TextView pivot, RelativeLayout slideIn, RelativeLayout slideOut, RelativeLayout fadeIn, ClockToolbar duration) {
        this.type = 0;
        this.rootView = rootView;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.alpha = alpha;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.pivot = pivot;
        this.slideIn = slideIn;
        this.slideOut = slideOut;
        this.fadeIn = fadeIn;
        this.duration = duration;
    }

    @Override
    public View getRoot() {
        // The cast lets a null slot from the boolean constructor pass through. A corner treatment
        // left by the no-argument constructor makes it throw ClassCastException.
        return (RelativeLayout) rootView;
    }

    /**
     * The defaults sit in the slot order buildState reads: four rounded corner treatments, four
     * zero-size absolute corner sizes and four plain edge treatments. A fresh holder therefore
     * builds a model with rounded corners of size 0 and plain edges.
     */
    public AnimationStateHolder() {
        this.type = 2;
        this.rootView = new RoundedCornerTreatment();
        this.slideIn = new RoundedCornerTreatment();
        this.slideOut = new RoundedCornerTreatment();
        this.fadeIn = new RoundedCornerTreatment();
        this.scaleX = new AbsoluteCornerSize(0f);
        this.scaleY = new AbsoluteCornerSize(0f);
        this.rotation = new AbsoluteCornerSize(0f);
        this.alpha = new AbsoluteCornerSize(0f);
        this.offsetX = new EdgeTreatment();
        this.offsetY = new EdgeTreatment();
        this.pivot = new EdgeTreatment();
        this.duration = new EdgeTreatment();
    }

    /**
     * The parameter order differs from the field order: slideOut takes the first ImageView and
     * scaleY the second. The type 1 getters below depend on exactly this mapping.
     */
    public AnimationStateHolder(RelativeLayout rootView, ImageView slideOut, TextView pivot, FrameLayout fadeIn, EmptyStateBinding scaleX, ImageView scaleY, LottieAnimationView rotation, RecyclerView alpha, RelativeLayout slideIn, TextView offsetX, AppToolbar offsetY, TextView duration) {
        this.type = 1;
        this.rootView = rootView;
        this.slideOut = slideOut;
        this.pivot = pivot;
        this.fadeIn = fadeIn;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.alpha = alpha;
        this.slideIn = slideIn;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.duration = duration;
    }

    public static void verifyTarget(CornerTreatment t) {
        if (t instanceof RoundedCornerTreatment) return;
        boolean matched = t instanceof CutCornerTreatment;
    }

    /**
     * Maps the slots clockwise from the top left. rootView, slideIn, slideOut and fadeIn are the
     * corners; scaleX, scaleY, rotation and alpha are their sizes; offsetX, offsetY, pivot and
     * duration are the top, right, bottom and left edges. On a type 0 or 1 holder the first cast
     * already throws ClassCastException.
     */
    public ShapeAppearanceModel buildState() {
        ShapeAppearanceModel.Builder config = ShapeAppearanceModel.builder();
        config.setTopLeftCorner((CornerTreatment) this.rootView);
        config.setTopRightCorner((CornerTreatment) this.slideIn);
        config.setBottomRightCorner((CornerTreatment) this.slideOut);
        config.setBottomLeftCorner((CornerTreatment) this.fadeIn);
        config.setTopLeftCornerSize((CornerSize) this.scaleX);
        config.setTopRightCornerSize((CornerSize) this.scaleY);
        config.setBottomRightCornerSize((CornerSize) this.rotation);
        config.setBottomLeftCornerSize((CornerSize) this.alpha);
        config.setTopEdge((EdgeTreatment) this.offsetX);
        config.setRightEdge((EdgeTreatment) this.offsetY);
        config.setBottomEdge((EdgeTreatment) this.pivot);
        config.setLeftEdge((EdgeTreatment) this.duration);
        return config.build();
    }

    // Type 1 is the audio/APK files screen (fragment_fc_audio); these name its views the way the
    // screen and its list handler read them.

    public ImageView getAllCheckIv() {
        // Each type 1 getter casts its slot without looking at type, so on a type 0 or 2 holder it
        // throws ClassCastException unless the slot is null.
        return (ImageView) slideOut;
    }

    public TextView getCountTv() {
        return (TextView) pivot;
    }

    /** The list header's total line (count_tv). */
    public TextView getTextTotal() {
        return getCountTv();
    }

    public FrameLayout getFlBtn() {
        return (FrameLayout) fadeIn;
    }

    /** The clean button area, hidden when the list is empty. */
    public FrameLayout getCheckLayout() {
        return getFlBtn();
    }

    public EmptyStateBinding getEmptyState() {
        return (EmptyStateBinding) scaleX;
    }

    public ImageView getIvBg() {
        return (ImageView) scaleY;
    }

    public LottieAnimationView getLottieCleanClick() {
        return (LottieAnimationView) rotation;
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) alpha;
    }

    public RelativeLayout getRlContent() {
        return (RelativeLayout) slideIn;
    }

    /** The list header (rl_content), hidden when the list is empty. */
    public RelativeLayout getEmpty() {
        return getRlContent();
    }

    public TextView getSizeTv() {
        return (TextView) offsetX;
    }

    /** The list header's total size (size_tv). */
    public TextView getSize() {
        return getSizeTv();
    }

    public AppToolbar getToolbar() {
        return (AppToolbar) offsetY;
    }

    /** The toolbar, whose title the clean result page shows. */
    public AppToolbar getTitle() {
        return getToolbar();
    }

    public TextView getTvClean() {
        return (TextView) duration;
    }

    /** The select-all mark (all_check_iv) under the names the select-all click and state lambda use. */
    public ImageView getSelectAllIcon() {
        return getAllCheckIv();
    }

    public ImageView getCheckImage() {
        return getAllCheckIv();
    }

    // The clock screen (type 0) under the names its code uses: the landscape and portrait flip
    // digits, the hint text and the clock toolbar.
    public Object getBitFlipLandHour() {
        // The clock getters return the slots uncast, so they never throw. The caller must cast to
        // FlipLayoutLand, FlipLayoutPop, TextView or ClockToolbar itself.
        return scaleX;
    }

    public Object getBitFlipLandMin() {
        return scaleY;
    }

    public Object getBitFlipLandSec() {
        return rotation;
    }

    public Object getBitFlipPopHour() {
        return alpha;
    }

    public Object getBitFlipPopMin() {
        return offsetX;
    }

    public Object getBitFlipPopSec() {
        return offsetY;
    }

    public Object getTips() {
        return pivot;
    }

    public Object getClockToolbar() {
        return duration;
    }
}
