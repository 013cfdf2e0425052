/*
 * Text view that counts a number up from zero when new text is set. setContent decides whether to
 * animate, and animateText parses the text and starts a float or int ValueAnimator whose frames go
 * to a NumberUpdateListener. Values below a threshold, and text that fails to parse, are shown
 * directly with no animation.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

import app.zenbebex.ThemeAttrs;

import jd.NumberUpdateListener;

/**
 * fun use for number running
 */
public class NumberRunningTextView extends AppCompatTextView {
    public final int animationType;
    public final int duration;
    public final boolean animateOnChange;
    /**
     * Last text passed to setContent while animateOnChange is on, used to skip repeats.
     */
    public String currentText;
    public final DecimalFormat decimalFormat;

    public final int integerThreshold;
    public final float floatThreshold;

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        // Attribute indexes, with defaults: 0 duration (1000 ms), 1 float threshold (0.1), 2
        // integer threshold (3), 3 animate on change (true), 4 animation type (0).
        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.ATTR_IDS_H);

        decimalFormat = new DecimalFormat("0.00");

        duration = ta.getInt(0, 1000);
        animationType = ta.getInt(4, 0);
        animateOnChange = ta.getBoolean(3, true);

        integerThreshold = ta.getInt(2, 3);
        floatThreshold = ta.getFloat(1, 0.1f);
        ta.recycle();
    }

    /**
     * Type 0 parses a float and type 1 an int; any other type leaves the text unchanged. The
     * locale's grouping separators and minus signs are stripped first and its decimal separator is
     * read as a point, so "-1,234.5" (or German "-1.234,5") animates a value from 0 to 1234.5.
     */
    public final void animateText(String targetText) {
        int targetDuration = duration;
        if (animationType == 0) {
            String numberString = targetText.replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "").replace(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator(), '.');
            numberString = numberString.replace("-", "");
            float targetValue = 0;
            try {
                targetValue = Float.parseFloat(numberString);
                // With the default threshold of 0.1, text such as "0.05" is set as it is, without
                // counting up.
                if (targetValue < floatThreshold) {
                    setText(targetText);
                } else {
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, targetValue);
                    valueAnimator.setDuration(targetDuration);
                    valueAnimator.addUpdateListener(new NumberUpdateListener(this,0));
                    valueAnimator.start();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                setText(targetText);
            }
        } else if (animationType == 1) {
            // Only commas and minus signs are removed here, so "1,234" animates to 1234, while "1
            // 234" fails to parse and is shown as it is.
            String numberString = targetText.replace(",", "");
            numberString = numberString.replace("-", "");
            int targetValue = 0;
            try {
                targetValue = Integer.parseInt(numberString);
                // With the default threshold of 3, "2" is shown directly.
                if (targetValue < integerThreshold) {
                    setText(targetText);
                } else {
                    ValueAnimator valueAnimator = new ValueAnimator().ofInt(0, targetValue);
                    valueAnimator.setDuration(targetDuration);
                    valueAnimator.addUpdateListener(new NumberUpdateListener(this,1));
                    valueAnimator.start();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                setText(targetText);
            }
        }


    }

    public void setContent(String targetText) {
        if (animateOnChange) {
            // The first call, or a call after empty text, always animates and records the text.
            if (TextUtils.isEmpty(currentText)) {
                currentText = targetText;
                animateText(targetText);
                return;
            }

            // Setting the same text again does nothing, so a repeated update does not restart the
            // count.
            if (currentText.equals(targetText)) {
                return;
            } else {
                currentText = targetText;
                animateText(targetText);
            }
        } else {
            // With animateOnChange off, every call animates and currentText is left unchanged.
            animateText(targetText);
        }

    }
}
