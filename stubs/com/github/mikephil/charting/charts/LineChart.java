// Stand-in for MPAndroidChart (not served here): a View that draws its data sets as lines through the entries, scaled into its bounds, with the x-axis labels of its formatter, dashed grid and axis lines, fill, icons and the marker at the highlighted value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    /**
     * Neither y axis is ever drawn and their settings never change the value range, unlike
     * MPAndroidChart, which draws the left and right axes with labels and grid lines.
     */
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * Held only so callers can configure it; the legend is never drawn here, while MPAndroidChart
     * draws it by default.
     */
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mTouchEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        // Redraws at once, while MPAndroidChart's setData leaves the refresh to the caller's
        // invalidate().
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleXEnabled || mScaleYEnabled;
    }

    /**
     * Only stored: this view handles no touch at all, so no drag, pinch zoom or tap highlight
     * happens whatever this or the scale flags say, unlike MPAndroidChart, which handles these
     * gestures when they are on.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    /** Highlights the entry at x in the data set at dataSetIndex; the marker is drawn there. */
    public void highlightValue(float x, int dataSetIndex) {
        LineDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXValue(x);
        mHighlight = e == null || !set.isHighlightEnabled() ? null : new Highlight(x, e.getY(), dataSetIndex);
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing at all is drawn, whereas MPAndroidChart draws its no-data text.
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        List<LineDataSet> sets = mData.getDataSets();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        if (mXAxis.isAxisMaxCustom()) {
            xMax = mXAxis.getAxisMaximum();
        }
        if (xMax <= xMin) xMax = xMin + 1f;
        // As the library's y axis: 10% space above and below the data.
        float ySpace = yMax > yMin ? (yMax - yMin) * 0.1f : 1f;
        yMin -= ySpace;
        yMax += ySpace;

        // Room for the x labels at the chosen side and for the icons and line at the edges.
        float labelHeight = mXAxis.isEnabled() ? dp(mXAxis.getTextSize()) + dp(8f) : 0f;
        float left = getPaddingLeft() + dp(12f);
        float right = getWidth() - getPaddingRight() - dp(12f);
        float top = getPaddingTop() + dp(8f);
        float bottom = getHeight() - getPaddingBottom() - dp(4f);
        boolean labelsAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (labelsAtBottom) bottom -= labelHeight; else top += labelHeight;
        if (right <= left || bottom <= top) return;

        final float fxMin = xMin, fxMax = xMax, fyMin = yMin, fyMax = yMax;
        final float fLeft = left, fRight = right, fTop = top, fBottom = bottom;

        if (mXAxis.isEnabled()) {
            drawXAxis(canvas, fxMin, fxMax, fLeft, fRight, fTop, fBottom, labelsAtBottom);
        }

        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = toPx(e.getX(), fxMin, fxMax, fLeft, fRight);
                float py = toPy(e.getY(), fyMin, fyMax, fTop, fBottom);
                if (j == 0) line.moveTo(px, py); else line.lineTo(px, py);
            }
            if (set.isDrawFilledEnabled()) {
                Entry first = set.getEntryForIndex(0);
                Entry last = set.getEntryForIndex(set.getEntryCount() - 1);
                Path fill = new Path(line);
                fill.lineTo(toPx(last.getX(), fxMin, fxMax, fLeft, fRight), fBottom);
                fill.lineTo(toPx(first.getX(), fxMin, fxMax, fLeft, fRight), fBottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                int save = canvas.save();
                canvas.clipPath(fill);
                if (drawable != null) {
                    drawable.setBounds((int) fLeft, (int) fTop, (int) fRight, (int) fBottom);
                    drawable.draw(canvas);
                } else {
                    canvas.drawColor((set.getFillColor() & 0x00ffffff) | 0x55000000);
                }
                canvas.restoreToCount(save);
            }
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);

            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = toPx(e.getX(), fxMin, fxMax, fLeft, fRight);
                float py = toPy(e.getY(), fyMin, fyMax, fTop, fBottom);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(px, py, dp(4f), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(e.getY(), e, i)
                            : String.valueOf(e.getY());
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setTextSize(dp(9f));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, px, py - dp(6f), mPaint);
                }
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(12f);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(12f);
                    icon.setBounds((int) px - w / 2, (int) py - h / 2, (int) px + w / 2, (int) py + h / 2);
                    icon.draw(canvas);
                }
            }
        }

        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(4f),
                    getHeight() - getPaddingBottom() - dp(4f), mPaint);
        }

        if (mMarker != null && mHighlight != null) {
            LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXValue(mHighlight.getX());
            if (e != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, toPx(e.getX(), fxMin, fxMax, fLeft, fRight),
                        toPy(e.getY(), fyMin, fyMax, fTop, fBottom));
            }
        }
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax, float left, float right,
                           float top, float bottom, boolean labelsAtBottom) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        float lineY = labelsAtBottom ? bottom : top;
        // Grid lines and labels go at every whole x from first to last, so x from 0 to 30 gives 31
        // of each; MPAndroidChart instead spaces a limited number of labels by its label count and
        // granularity.
        int first = (int) Math.ceil(xMin);
        int last = (int) Math.floor(xMax);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (int x = first; x <= last; x++) {
                float px = toPx(x, xMin, xMax, left, right);
                Path grid = new Path();
                grid.moveTo(px, top);
                grid.lineTo(px, bottom);
                canvas.drawPath(grid, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
            Path axis = new Path();
            axis.moveTo(left, lineY);
            axis.lineTo(right, lineY);
            canvas.drawPath(axis, mPaint);
        }
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        float textY = labelsAtBottom ? bottom + dp(4f) + dp(mXAxis.getTextSize()) : top - dp(4f);
        for (int x = first; x <= last; x++) {
            String label = formatter != null ? formatter.getFormattedValue(x, mXAxis) : String.valueOf(x);
            if (label != null) {
                canvas.drawText(label, toPx(x, xMin, xMax, left, right), textY, mPaint);
            }
        }
    }

    private static float toPx(float x, float xMin, float xMax, float left, float right) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private static float toPy(float y, float yMin, float yMax, float top, float bottom) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }
}
