/*
 * Holds a chart screen's views: a RelativeLayout root with a LineChart, a title TextView and a
 * LinearLayout footer, all final and set once in the constructor. getRoot returns the root, and
 * type is whatever value the caller passes.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

public final class ChartBinding implements androidx.viewbinding.ViewBinding {

    public final int type;
    public final RelativeLayout rootView;
    public final LineChart lineChart;
    public final TextView titleText;

    public final LinearLayout footer;

    public ChartBinding(RelativeLayout rootView, LineChart lineChart, TextView titleText, LinearLayout footer, int type) {
        this.type = type;
        this.rootView = rootView;
        this.lineChart = lineChart;
        this.titleText = titleText;
        this.footer = footer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }


}
