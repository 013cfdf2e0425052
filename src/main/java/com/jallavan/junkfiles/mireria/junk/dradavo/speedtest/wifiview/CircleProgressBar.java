/*
 * Draws an animated speed gauge: a gradient arc that starts at 140 degrees and grows clockwise,
 * plus a rounded needle from the centre that points at the arc's end. setValue maps a speed onto 0
 * to 252 degrees and starts an animator from sweepAngle toward that angle plus 140. onDraw turns
 * sweepAngle into the arc length and the needle's rotation. onMeasure sets radius and the arc's
 * rect, which onDraw needs, so drawing relies on a measure pass having run first.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.speedtest.wifiview;

import android.animation.ValueAnimator;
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
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import svga.SweepUpdateListener;

import app.zenbebex.ThemeAttrs;

/**
 * fun use for circle progressbar
 */
public class CircleProgressBar extends View {

    public static final int DEFAULT_START_COLOR = Color.parseColor("#3CBFFF");
    public static final int DEFAULT_END_COLOR = Color.parseColor("#3CBFFF");
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#3CBFFF");
    public final Paint arcPaint;
    public final Paint progressPaint;
    public final Paint backgroundPaint;
    public final Paint tickPaint;
    public final SweepGradient gradient;
    public final int startColor;
    public final int endColor;
    public final int textColor;
    public final int strokeWidth;
    public final int thinStrokeWidth;
    public RectF rect;
    public int radius;
    /**
     * Absolute end angle of the arc in degrees, not its length. The starting value 141 is the
     * start angle 140 plus a one-degree dot.
     */
    public int sweepAngle = 141;
    public final Path tickPath;
    public Boolean showProgress = true;
    public final int animationDuration;
    /**
     * Kept so that a new setValue can cancel a running animation before it starts its own.
     */
    private ValueAnimator currentAnimator;

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Attribute indexes: 0 duration, 1 end colour, 2 start colour, 3 text colour, 4 radius, 5
        // stroke width. The radius read here only sizes the view in onMeasure, which then
        // recomputes it.
        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.ATTR_IDS_B);
        startColor = ta.getColor(2, DEFAULT_START_COLOR);
        textColor = ta.getColor(3, DEFAULT_TEXT_COLOR);
        endColor = ta.getColor(1, DEFAULT_END_COLOR);
        strokeWidth = (int) ta.getDimension(5, dpToPx(22));
        thinStrokeWidth = (int) ta.getDimension(5, dpToPx(22));
        radius = (int) ta.getDimension(4, dpToPx(128));
        animationDuration = ta.getInt(0, 300);
        ta.recycle();

        // Centred at 0,0 because onDraw moves the canvas origin to the circle centre, which is
        // also the centre of rect.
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

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setFakeBoldText(true);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(textColor);
        tickPath = new Path();
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Matrix gradientMatrix = new Matrix();
        gradient.setLocalMatrix(gradientMatrix);

        canvas.translate(getPaddingLeft() + radius, getPaddingTop() + radius);
        progressPaint.setColor(endColor);
        if (showProgress) {
            // The arc's length is sweepAngle minus 140, with 0 drawn as 1 so a round dot still
            // shows. For example, setValue(10) targets 84 + 140 = 224, which draws 84 degrees.
            canvas.drawArc(rect, 140, sweepAngle - 140 == 0 ? 1 : sweepAngle - 140, false, arcPaint);
        } else {
            canvas.drawArc(rect, 140, 1, false, arcPaint);
        }

        // Once past 360 degrees, the part beyond a full turn is drawn again in the flat end
        // colour. It starts at -1 degrees and is sweepAngle minus 359 long, so the maximum of 392
        // gives 33 degrees.
        if (sweepAngle > 360) {
            canvas.drawArc(rect, -1, sweepAngle - 140 - 219, false, progressPaint);
        }

        if (!showProgress) {
            sweepAngle = 141;
        }
        // Rotating by the end angle points the needle, which is drawn along the positive x axis,
        // at the arc's tip.
        canvas.rotate(sweepAngle);

        float jieduanHeight = dpToPx(95);
        float width = dpToPx(5);
        float radius = dpToPx(4);
        // Needle: a bar 95 dp long and 5 dp thick running out from the centre, centred on the x
        // axis, with 4 dp rounded corners.
        RectF rect = new RectF(0, -width / 2, 0 + jieduanHeight, width / 2);
        tickPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(tickPath, tickPaint);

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
        // size under AT_MOST.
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

        // For example, a 300 by 260 px view with 10 px padding on every side leaves 280 by 240, so
        // the radius becomes 120.
        radius = Math.min(finalW, finalH) / 2;

        // Insetting by half the stroke keeps the thick stroke inside the circle. With a 22 px
        // stroke and radius 120, rect spans -109 to 109.
        int delta = strokeWidth / 2;
        rect = new RectF(-radius + delta, -radius + delta, radius - delta, radius - delta);
    }

    /**
     * @param speed speed to show on the gauge
     */
    public void setValue(double speed) {
        int newAngle;
        // Piecewise mapping in which each segment above 2 adds 42 degrees: 5 maps to 42, 10 to 84,
        // 20 to 126, 50 to 168, 100 to 210, and 200 or more to 252. Below 2 the speed is
        // truncated, so 1.5 gives 1.
        if (speed <= 2) {
            newAngle = (int) (1 * (speed));
        } else if (speed <= 5) {
            newAngle = (int) (2 + (speed - 2) * 13.333333333333334);// 40
        } else if (speed <= 10) {
            newAngle = (int) (42 + (speed - 5) * 8.4);// 42
        } else if (speed <= 20) {
            newAngle = (int) (84 + (speed - 10) * 4.2);
        } else if (speed <= 50) {
            newAngle = (int) (126 + (speed - 20) * 1.4);
        } else if (speed <= 100) {
            newAngle = (int) (168 + (speed - 50) * 0.84);
        } else if (speed <= 200) {
            newAngle = (int) (210 + (speed - 100) * 0.42);
        } else {
            newAngle = 252;
        }

        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        // The target is offset by 140 because sweepAngle holds the absolute end angle. Each
        // animated value goes to a SweepUpdateListener.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(sweepAngle, newAngle + 140);
        valueAnimator.addUpdateListener(new SweepUpdateListener(this,2));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(animationDuration);
        valueAnimator.start();
        currentAnimator = valueAnimator;

    }
}
