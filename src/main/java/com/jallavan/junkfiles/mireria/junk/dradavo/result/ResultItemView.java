package com.jallavan.junkfiles.mireria.junk.dradavo.result;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import app.notify.list.ViewClickListener;
import kotlin.jvm.functions.Function0;

/**
 * One recommendation card of the result screen: the feature's icon, a title, a content line and a
 * button. The layout gives the icon, title and content (app:icon, app:title, app:content); the
 * result screen replaces the texts and sets the action a click on the card or its button runs.
 */
public class ResultItemView extends FrameLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView btnView;

    private Function0<Object> onItemClick;

    /** Set on the card the result screen recommends first; it shows its button highlighted. */
    private boolean first;

    public ResultItemView(Context context) {
        this(context, null);
    }

    public ResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(layoutId(), this, false);
        addView(root);
        iconView = root.findViewById(R.id.result_item_icon);
        titleView = root.findViewById(R.id.result_item_title);
        contentView = root.findViewById(R.id.result_item_content);
        btnView = root.findViewById(R.id.result_item_btn);
        if (attrs != null) {
            TypedArray icon = context.obtainStyledAttributes(attrs, new int[] { R.attr.icon });
            if (icon.hasValue(0)) {
                iconView.setImageDrawable(icon.getDrawable(0));
            }
            icon.recycle();
            TypedArray title = context.obtainStyledAttributes(attrs, new int[] { R.attr.title });
            titleView.setText(title.getText(0));
            title.recycle();
            TypedArray content = context.obtainStyledAttributes(attrs, new int[] { R.attr.content });
            setContentText(content.getText(0));
            content.recycle();
        }
        // Kind 12 runs onItemClick, so the card and its button do the same thing.
        ViewClickListener listener = new ViewClickListener(this, clickKind());
        setOnClickListener(listener);
        btnView.setOnClickListener(listener);
    }

    /** The layout of the card. */
    protected int layoutId() {
        return R.layout.layout_result_item;
    }

    /** The ViewClickListener kind that runs this card's onItemClick. */
    protected int clickKind() {
        return 12;
    }

    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public CharSequence getContentText() {
        return contentView.getText();
    }

    /** An empty content hides the content line. */
    public void setContentText(CharSequence text) {
        contentView.setText(text);
        contentView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public CharSequence getBtnText() {
        return btnView.getText();
    }

    public void setBtnText(CharSequence text) {
        btnView.setText(text);
    }

    public Function0<Object> getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(Function0<Object> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
        btnView.setSelected(first);
    }
}
