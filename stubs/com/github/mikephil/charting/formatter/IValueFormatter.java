// Stand-in for MPAndroidChart (not served here): the text drawn above an entry when values are drawn.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
