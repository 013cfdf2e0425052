// Stand-in for MPAndroidChart (not served here): a y axis; when enabled its min and max values are labelled.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
