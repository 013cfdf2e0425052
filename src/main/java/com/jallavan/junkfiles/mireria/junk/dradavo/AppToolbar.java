package com.jallavan.junkfiles.mireria.junk.dradavo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.view.binding.AppToolbarBinding;
import app.zenbebex.ToolbarViewGetter;
import kotlin.Lazy;
import kotlin.LazyKt;
import views.ViewFinder;

/**
 * The screens' toolbar: a back button and a title, with a navigate button (and its tip dot), a
 * tool button and a skip text that screens show when they need them. Inflates its own layout as
 * the single child.
 */
public class AppToolbar extends FrameLayout {

    public AppToolbarBinding binding;

    // Looked up on first access through the binding, so they are the views the binding holds.
    private final Lazy<Object> backBtn = LazyKt.lazy(new ToolbarViewGetter(this, 0));
    private final Lazy<Object> flNavigate = LazyKt.lazy(new ToolbarViewGetter(this, 1));
    private final Lazy<Object> navigateBtn = LazyKt.lazy(new ToolbarViewGetter(this, 2));
    private final Lazy<Object> navigateBtnTips = LazyKt.lazy(new ToolbarViewGetter(this, 3));
    private final Lazy<Object> toolBtn = LazyKt.lazy(new ToolbarViewGetter(this, 4));
    private final Lazy<Object> tvSkipBtn = LazyKt.lazy(new ToolbarViewGetter(this, 5));

    public AppToolbar(Context context) {
        this(context, null);
    }

    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_app_toolbar, this, false);
        addView(root);
        ImageView back = (ImageView) requireView(R.id.back_btn, root);
        TextView title = (TextView) requireView(R.id.tv_toolbar_title, root);
        FrameLayout navigateFrame = (FrameLayout) requireView(R.id.fl_navigate, root);
        ImageView navigate = (ImageView) requireView(R.id.navigate_btn, root);
        ImageView navigateTips = (ImageView) requireView(R.id.navigate_btn_tips, root);
        ImageView tool = (ImageView) requireView(R.id.tool_btn, root);
        TextView skip = (TextView) requireView(R.id.tv_skip_btn, root);
        binding = new AppToolbarBinding((RelativeLayout) root, back, title, navigateFrame, navigate,
                navigateTips, tool, skip);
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

    public FrameLayout getFlNavigate() {
        return (FrameLayout) flNavigate.getValue();
    }

    public ImageView getNavigateBtn() {
        return (ImageView) navigateBtn.getValue();
    }

    public ImageView getNavigateBtnTips() {
        return (ImageView) navigateBtnTips.getValue();
    }

    public ImageView getToolBtn() {
        return (ImageView) toolBtn.getValue();
    }

    public TextView getTvSkipBtn() {
        return (TextView) tvSkipBtn.getValue();
    }

    public String getTitle() {
        return binding.titleText.getText().toString();
    }

    public void setTitle(String title) {
        binding.titleText.setText(title);
    }

    /** Colours the back button, the navigate button and the title with the colour resource. */
    public void setColorResId(int colorResId) {
        int color = ContextCompat.getColor(getContext(), colorResId);
        binding.backBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        binding.navigateBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        binding.titleText.setTextColor(color);
    }

    /**
     * Marks the navigate button with a count (the safety result page: how many entries are
     * ignored). The count is the tip dot's description; the caller shows or hides the dot.
     */
    public void setNavigateTips(String tips) {
        binding.navigateBtnTips.setContentDescription(tips);
        binding.flNavigate.setVisibility(View.VISIBLE);
    }
}
