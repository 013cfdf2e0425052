// Stand-in for MPAndroidChart (not served here): the legend switch (the stand-in chart draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
