package com.jallavan.junkfiles.mireria.junk.dradavo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.view.binding.AppToolbarRightBinding;
import app.zenbebex.ToolbarRightViewGetter;
import kotlin.Lazy;
import kotlin.LazyKt;
import views.ViewFinder;

/**
 * A toolbar with a back button and a title, and on the right a navigate button with a tip text
 * beside it (the video list shows the current sort there). Inflates its own layout as the single
 * child.
 */
public class AppToolbarRight extends FrameLayout {

    public AppToolbarRightBinding binding;

    // Looked up on first access through the binding, so they are the views the binding holds.
    private final Lazy<Object> backBtn = LazyKt.lazy(new ToolbarRightViewGetter(this, 0));
    private final Lazy<Object> navigateBtn = LazyKt.lazy(new ToolbarRightViewGetter(this, 1));
    private final Lazy<Object> navigateBtnTips = LazyKt.lazy(new ToolbarRightViewGetter(this, 2));
    private final Lazy<Object> navigateLayout = LazyKt.lazy(new ToolbarRightViewGetter(this, 3));

    public AppToolbarRight(Context context) {
        this(context, null);
    }

    public AppToolbarRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_app_toolbar_right, this, false);
        addView(root);
        ImageView back = (ImageView) requireView(R.id.back_btn, root);
        TextView title = (TextView) requireView(R.id.tv_toolbar_title, root);
        LinearLayout layout = (LinearLayout) requireView(R.id.navigate_layout, root);
        TextView tips = (TextView) requireView(R.id.navigate_btn_tips, root);
        ImageView navigate = (ImageView) requireView(R.id.navigate_btn, root);
        binding = new AppToolbarRightBinding((RelativeLayout) root, back, title, layout, tips, navigate);
    }

    private static View requireView(int id, View root) {
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public ImageView getBackBtn() {
        return (ImageView) backBtn.getValue();
    }

    public ImageView getNavigateBtn() {
        return (ImageView) navigateBtn.getValue();
    }

    public TextView getNavigateBtnTips() {
        return (TextView) navigateBtnTips.getValue();
    }

    public LinearLayout getNavigateLayout() {
        return (LinearLayout) navigateLayout.getValue();
    }

    public String getTitle() {
        return binding.titleText.getText().toString();
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    /** Shows the tip text beside the navigate button. */
    public void setNavigateTips(String tips) {
        binding.navigateBtnTips.setText(tips);
    }

    /** Colours the back button, the navigate button, the tip and the title with the colour resource. */
    public void setColorResId(int colorResId) {
        int color = ContextCompat.getColor(getContext(), colorResId);
        binding.backBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        binding.navigateBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        binding.navigateBtnTips.setTextColor(color);
        binding.titleText.setTextColor(color);
    }
}
