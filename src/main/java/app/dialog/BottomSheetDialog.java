/*
 * Hosts dialog content inside a bottom sheet. Each setContentView call goes through
 * wrapInContainer, which builds a frame holding a coordinator and a sheet view the first time it
 * is needed, attaches a BottomSheetBehavior, and swaps the given content into the sheet. The
 * cancelable flag is shared state that decides whether the behavior lets the sheet hide, and
 * setCancelable keeps the two in step once the behavior exists. Window setup is split in two:
 * onCreate makes the window full screen with a transparent status bar, and onAttachedToWindow uses
 * edgeToEdgeEnabled and the navigation bar's alpha to decide whether the views fit system windows.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.bridge.MultiCallbackAdapter;
import app.ui.animation.OutsideClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;

public final class BottomSheetDialog extends AppCompatDialog {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until ensureContainer runs, which sets it together with rootContainer, coordinator and
     * bottomSheet.
     */
    public BottomSheetBehavior behavior;
    /**
     * Mirrors the dialog's cancelable setting and is copied into the behavior's hideable flag when
     * the container is built and on each later change through setCancelable.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    /**
     * Becomes true on the first setCanceledOnTouchOutside call, whatever value that call passes.
     */
    public boolean canceledOnTouchOutsideSet;
    public FrameLayout rootContainer;
    /**
     * Registered on the behavior only inside ensureContainer, so it must be assigned before the
     * first setContentView or getBehavior call.
     */
    public JunkItemClickListener bottomSheetCallback;
    public OnBackPressedCallback callback;
    public CoordinatorLayout coordinator;
    public FrameLayout bottomSheet;
    /**
     * Read when content is wrapped and when the window attaches, so it has to be set before
     * setContentView.
     */
    public boolean edgeToEdgeEnabled;
    /** The sheet callback that pads the sheet below the status bar, set on each insets pass. */
    public BottomSheetBehavior.BottomSheetCallback edgeCallback;

    /**
     * Calling getBehavior() first builds the container and behavior if they do not exist yet,
     * before the base cancel runs.
     */
    @Override
    public final void cancel() {
        this.getBehavior();
        super.cancel();
    }

    /**
     * Builds the view tree once: after the first call rootContainer is non-null, so later calls do
     * nothing and the sheet callback is added a single time. The inflated layout must contain the
     * coordinator and design_bottom_sheet ids, and BottomSheetBehavior.from throws if the sheet's
     * layout params carry no BottomSheetBehavior.
     */
    public final void ensureContainer() {
        if (this.rootContainer == null) {
            this.rootContainer = (FrameLayout)View.inflate(this.getContext(), R.layout.design_bottom_sheet_dialog, null);
            final FrameLayout rootContainer = this.rootContainer;
            this.coordinator = (CoordinatorLayout)rootContainer.findViewById(R.id.coordinator);
            final FrameLayout rootContainer2 = this.rootContainer;
            final FrameLayout bottomSheet = this.bottomSheet = (FrameLayout)rootContainer2.findViewById(R.id.design_bottom_sheet);
            final BottomSheetBehavior behavior = this.behavior = BottomSheetBehavior.from(bottomSheet);
            // Register the dialog's sheet callback only once
            behavior.addBottomSheetCallback(this.bottomSheetCallback);
            final BottomSheetBehavior behavior2 = this.behavior;
            // The sheet can be swiped away only while the dialog is cancelable.
            behavior2.setHideable(this.cancelable);
        }
    }

    /**
     * Creates the container on first use. After that, behavior is non-null, because from() either
     * returns a behavior or throws.
     */
    public final BottomSheetBehavior getBehavior() {
        if (this.behavior == null) {
            this.ensureContainer();
        }
        return this.behavior;
    }

    /**
     * Puts the given view, or a layout inflated from id n, into the sheet and returns the root
     * container for the base setContentView. Inflating with the coordinator as parent but without
     * attaching gives the view that parent's layout params. Every setContentView call runs this
     * again, so the listeners and delegate are set again on each call.
     */
    public final FrameLayout wrapInContainer(View inflate, final int n, final ViewGroup.LayoutParams layoutParams) {
        this.ensureContainer();
        final FrameLayout rootContainer = this.rootContainer;
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootContainer.findViewById(R.id.coordinator);
        // An id of 0 means a view was passed. When both a view and an id are given, the view wins.
        if (n != 0 && inflate == null) {
            final LayoutInflater layoutInflater = this.getLayoutInflater();
            inflate = layoutInflater.inflate(n, coordinatorLayout, false);
        }
        if (this.edgeToEdgeEnabled) {
            ViewCompat.setOnApplyWindowInsetsListener(this.bottomSheet, new MultiCallbackAdapter(this, 24));
        }
        // Clearing first means a second setContentView replaces the earlier content instead of
        // stacking on top of it.
        this.bottomSheet.removeAllViews();
        if (layoutParams == null) {
            this.bottomSheet.addView(inflate);
        }
        else {
            this.bottomSheet.addView(inflate, layoutParams);
        }
        coordinatorLayout.findViewById(R.id.touch_outside).setOnClickListener(new OutsideClickListener(this, 7));
        ViewCompat.setAccessibilityDelegate(this.bottomSheet, new SheetAccessibilityDelegate(this));
        this.bottomSheet.setOnTouchListener(new JunkItemHolder(0));
        return this.rootContainer;
    }

    /**
     * Recomputed on every attach, because the navigation bar color can differ between attaches.
     * Both views may still be null if no content has been set, so each one is checked separately.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final Window window = this.getWindow();
        if (window != null) {
            final int navigationBarColor = window.getNavigationBarColor();
            final int color = Color.alpha(navigationBarColor);
            final boolean edgeToEdgeEnabled = this.edgeToEdgeEnabled;
            final boolean b = true;
            // The layout is edge-to-edge only when the flag is on and the navigation bar is not
            // fully opaque. For example, a bar alpha of 128 gives true: the root and the
            // coordinator stop fitting system windows and the decor lays out under the bar. An
            // alpha of 255 keeps both views fitting and leaves the decor flags untouched.
            final boolean b2 = edgeToEdgeEnabled && color < 255;
            final FrameLayout rootContainer = this.rootContainer;
            boolean fitsSystemWindows = false;
            if (rootContainer != null) {
                int n;
                if (b2) {
                    n = 0;
                }
                else {
                    n = (b ? 1 : 0);
                }
                rootContainer.setFitsSystemWindows(n != 0);
            }
            final CoordinatorLayout coordinator = this.coordinator;
            if (coordinator != null) {
                Label_0124: {
                    if (b2) {
                        break Label_0124;
                    }
                    fitsSystemWindows = true;
                }
                coordinator.setFitsSystemWindows(fitsSystemWindows);
            }
            if (b2) {
                final View decorView = window.getDecorView();
                // Content can lay out under the navigation bar.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Window window = this.getWindow();
        if (window != null) {
            // A transparent status bar plus FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint
            // the bar area itself.
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The window covers the screen and the sheet positions itself inside it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * A sheet left in state 5 (STATE_HIDDEN) is moved back to 4 (STATE_COLLAPSED) so the dialog
     * opens with the sheet showing. If no content was ever set, behavior is null and nothing
     * changes.
     */
    @Override
    public final void onStart() {
        super.onStart();
        final BottomSheetBehavior behavior = this.behavior;
        if (behavior != null && behavior.getState() == 5) {
            behavior.setState(4);
        }
    }

    /**
     * Only a real change in value touches the behavior. If the container is not built yet,
     * ensureContainer picks up the flag later through setHideable.
     */
    @Override
    public final void setCancelable(final boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            final BottomSheetBehavior behavior = this.behavior;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    /**
     * Turning outside-cancel on sets the cancelable field directly, without calling setCancelable,
     * so the behavior's hideable flag is not updated by this call.
     */
    @Override
    public final void setCanceledOnTouchOutside(final boolean b) {
        super.setCanceledOnTouchOutside(b);
        if (b && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = b;
        this.canceledOnTouchOutsideSet = true;
    }

    @Override
    public final void setContentView(final int n) {
        // All three overloads route through wrapInContainer, so the caller's content ends up
        // inside the sheet instead of at the window root.
        super.setContentView(this.wrapInContainer(null, n, null));
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(this.wrapInContainer(view, 0, null));
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(this.wrapInContainer(view, 0, layoutParams));
    }

    /**
     * Only the theme is passed on. bottomSheetCallback, the cancel flags and edgeToEdgeEnabled are
     * left for the creator to fill in before any content is set.
     */
    public BottomSheetDialog(final Context context, final int theme) {
        super(context, theme);
    }
}
