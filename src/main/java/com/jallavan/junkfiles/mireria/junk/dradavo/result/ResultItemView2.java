package com.jallavan.junkfiles.mireria.junk.dradavo.result;

import android.content.Context;
import android.util.AttributeSet;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

/**
 * The notification cleaner's card on the result screen: a ResultItemView with the icon beside a
 * larger title and the button under the content.
 */
public class ResultItemView2 extends ResultItemView {

    public ResultItemView2(Context context) {
        this(context, null);
    }

    public ResultItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_result_item2;
    }

    /** Kind 13 runs this card's onItemClick. */
    @Override
    protected int clickKind() {
        return 13;
    }
}
