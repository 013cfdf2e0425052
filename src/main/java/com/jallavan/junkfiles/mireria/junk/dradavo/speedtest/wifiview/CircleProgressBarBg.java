/*
 * Draws the fixed track behind the speed gauge: a 260-degree arc starting at 140 degrees. It uses
 * the same attribute indexes, measuring rules and centre translation as CircleProgressBar, so at
 * equal size and padding the two arcs share one circle. Its end at 400 degrees lies 8 degrees past
 * the gauge's furthest point, 392.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.zenbebex.ThemeAttrs;

/**
 * fun use for circle progressbar
 */
public class CircleProgressBarBg extends View {

    public static final int DEFAULT_START_COLOR = Color.parseColor("#F2F7FD");
    public static final int DEFAULT_END_COLOR = Color.parseColor("#F2F7FD");
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#F2F7FD");
    public final Paint arcPaint;
    public final SweepGradient gradient;
    public final Paint progressPaint;
    public final Paint strokePaint;
    public final Paint textPaint;

    public final int startColor;
    public final int endColor;
    public final int textColor;
    public final int strokeWidth;
    public final int thinStrokeWidth;

    public RectF rect;
    public int radius;

    public CircleProgressBarBg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Same attribute indexes as CircleProgressBar, but with this view's own default colours,
        // an 18 dp default for the thin stroke and no duration attribute.
        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.ATTR_IDS_B);
        startColor = ta.getColor(2, DEFAULT_START_COLOR);
        textColor = ta.getColor(3, DEFAULT_TEXT_COLOR);
        endColor = ta.getColor(1, DEFAULT_END_COLOR);
        strokeWidth = (int) ta.getDimension(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics()));
        thinStrokeWidth = (int) ta.getDimension(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        radius = (int) ta.getDimension(4, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128, getResources().getDisplayMetrics()));
        ta.recycle();

        // Centred at 0,0 to match the origin that onDraw moves to the circle centre.
        gradient = new SweepGradient(0, 0, startColor, endColor);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setShader(gradient);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(thinStrokeWidth);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setFakeBoldText(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);
        Path tickPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Matrix gradientMatrix = new Matrix();
        gradient.setLocalMatrix(gradientMatrix);


        // rect comes from onMeasure, so drawing needs a measure pass to have run first.
        canvas.translate(getPaddingLeft() + radius, getPaddingTop() + radius);
        progressPaint.setColor(endColor);
        // Only arcPaint is drawn. Its round caps extend each end of the arc by half the stroke
        // width.
        canvas.drawArc(rect, 140, 260, false, arcPaint);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int expectW = widthSize;
        int expectH = heightSize;
        // Without an exact size the view asks for its diameter plus padding, capped by the offered
        // size under AT_MOST. For example, the default 128 dp radius with no padding requests 256
        // dp.
        if (width != MeasureSpec.EXACTLY) {
            expectW = getPaddingLeft() + radius * 2 + getPaddingRight();
            if (width == MeasureSpec.AT_MOST) {
                expectW = Math.min(expectW, widthSize);
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            expectH = getPaddingTop() + radius * 2 + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                expectH = Math.min(expectH, heightSize);
            }
        }

        setMeasuredDimension(expectW, expectH);

        int finalW = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int finalH = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // Half the smaller inner side, so the circle always fits. A 300 by 200 px view with no
        // padding gets radius 100.
        radius = Math.min(finalW, finalH) / 2;

        // The half-stroke inset keeps the stroke inside the view: a 22 px stroke with radius 100
        // gives a rect from -89 to 89.
        int delta = strokeWidth / 2;
        rect = new RectF(-radius + delta, -radius + delta, radius - delta, radius - delta);
    }
}
